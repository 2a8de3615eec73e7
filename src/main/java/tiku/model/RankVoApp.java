/*
 * One row of a ranking list: a student's id, name, logo URL, rank position, answer count and a
 * rights value, with getters and setters only.
 */
package tiku.model;

public class RankVoApp {
    private String studentName;
    private int ranking;
    private String stuLogoUrl;
    /**
     * A boxed Double, unlike the primitive fields, so it can be null, and unboxing a null value
     * into a double throws NullPointerException.
     */
    private Double rights;
    private int answerCount;
    private String studentId;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public Double getRights() {
        return rights;
    }

    public void setRights(Double rights) {
        this.rights = rights;
    }

    public String getStuLogoUrl() {
        return stuLogoUrl;
    }

    public void setStuLogoUrl(String stuLogoUrl) {
        this.stuLogoUrl = stuLogoUrl;
    }
}
