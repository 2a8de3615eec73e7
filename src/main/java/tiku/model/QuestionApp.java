/*
 * Carries one question as the app receives it: id, number, type, text, options, correct answer,
 * analysis, difficulty and score, plus the student's side of it (answer, exam id, collect and
 * correctness flags). Only studentAnswer and isCollect have setters, so those are the two values
 * the app changes locally; every other field is read as received. A composite question reaches its
 * sub-question through getQuestion(), which returns another QuestionApp of the same shape.
 */
package tiku.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a paper or practice set, with the student's own answer and, in analysis, the
 * right answer and statistics. A composite question (type 7) holds its sub-question in question.
 */
public class QuestionApp implements Serializable {
    private String questionId;
    private int questionType;//1单选 2多选 3判断 4填空 5简答 6不定项 7综合
    private int questionNumber;//从1开始
    private String questionName;
    private List<QuestionOptionApp> questionOptions;
    /**
     * Written through setStudentAnswer, while questionAnswer beside it stays as received.
     */
    private String studentAnswer;
    private String studentExamId;
    private int isCollect;//0 已收藏
    private int isCorrect;//0未做 1对 2错 3已做
    private String questionAnswer;
    private String questionAnalyze;
    private int questionDifficulty;//1..3
    private double questionScore;
    private int number;//填空数
    private RememberProblemApp rememberProblemApp;
    /**
     * Same type as the outer object, so each level of nesting is read with the same getters.
     */
    private QuestionApp question;

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestionName() {
        return questionName;
    }

    public List<QuestionOptionApp> getQuestionOptions() {
        return questionOptions;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getStudentExamId() {
        return studentExamId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public String getQuestionAnalyze() {
        return questionAnalyze;
    }

    public int getQuestionDifficulty() {
        return questionDifficulty;
    }

    public double getQuestionScore() {
        return questionScore;
    }

    public int getNumber() {
        return number;
    }

    public RememberProblemApp getRememberProblemApp() {
        return rememberProblemApp;
    }

    public QuestionApp getQuestion() {
        return question;
    }
}
