/*
 * Carries the content of one paper: its id, name, type and a long time value, the list of
 * QuestionApp items and an orderList of QuestionTypeNumber entries. It is a Serializable holder
 * with plain accessors. Both lists are stored and returned as the same references, so no copy
 * shields them from outside changes.
 */
package tiku.model;

import java.io.Serializable;
import java.util.List;

public class ExamPaperDetailData implements Serializable{
    private String paperId;
    private long paperTime;
    private String paperName;
    private int paperType;
    private List<QuestionApp> questionList;
    private List<QuestionTypeNumber> orderList;

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public List<QuestionTypeNumber> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<QuestionTypeNumber> orderList) {
        this.orderList = orderList;
    }

    public List<QuestionApp> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionApp> questionList) {
        this.questionList = questionList;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public long getPaperTime() {
        return paperTime;
    }

    public void setPaperTime(long paperTime) {
        this.paperTime = paperTime;
    }
}
