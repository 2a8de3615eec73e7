/*
 * Groups one Question with the Answers received for it; the answer list starts empty and grows
 * through addAnswer, or is replaced whole by setAnswers.
 */
package live.question;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;

import java.util.ArrayList;

/**
 * 问题结果
 */
public class QuestionResult {
    Question question;
    ArrayList<Answer> answers;

    
    public QuestionResult(Question question) {
        this.answers = new ArrayList<Answer>();
        this.question = question;
    }
    
    public void addAnswer(Answer answer){
    	answers.add(answer);
    }

    public Question getQuestion() {
        return this.question;
    }

    /**
     * Returns the internal list itself, so changes a caller makes alter this result.
     */
    public ArrayList<Answer> getAnswers() {
        return this.answers;
    }

    /**
     * @param answers the answers to set
     */
    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }
}
