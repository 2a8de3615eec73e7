/*
 * Holds one note as received: author, text, visibility flag, like state, reply count and a
 * preformatted creation time. Replies sit in childList as further StudentNoteApp objects, so one
 * type serves both notes and replies. Only praise and praiseNumber have setters, so the app can
 * change the like state and its count in place on the same object.
 */
package tiku.model;

import java.util.List;

/**
 * A note on a question, with its likes and its replies (childList).
 */
public class StudentNoteApp {
    private String studentNoteId;
    private String studentName;
    private String stuLogoUrl;
    private String content;
    private String answer;//"1" 公开
    private int praiseNumber;
    private int praise;//1 已赞
    private int replyNumber;
    private String strCreateTime;
    private int machineType;
    private String questionName;
    /**
     * Each reply is a StudentNoteApp too and may carry its own childList.
     */
    private List<StudentNoteApp> childList;

    public String getStudentNoteId() {
        return studentNoteId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStuLogoUrl() {
        return stuLogoUrl;
    }

    public String getContent() {
        return content;
    }

    public String getAnswer() {
        return answer;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public String getStrCreateTime() {
        return strCreateTime;
    }

    public int getMachineType() {
        return machineType;
    }

    public String getQuestionName() {
        return questionName;
    }

    public List<StudentNoteApp> getChildList() {
        return childList;
    }
}
