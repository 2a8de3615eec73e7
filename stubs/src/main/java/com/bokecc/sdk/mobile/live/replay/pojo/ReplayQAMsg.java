/*
 * Stand-in for the CC (bokecc) live SDK's ReplayQAMsg, which is not served: a recorded question with its
 * answers; ordered by the question's time.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import java.util.TreeSet;

public class ReplayQAMsg implements Comparable<ReplayQAMsg> {
    private ReplayQuestionMsg question;
    private TreeSet<ReplayAnswerMsg> answers = new TreeSet<>();

    public ReplayQuestionMsg getReplayQuestionMsg() {
        return question;
    }

    public TreeSet<ReplayAnswerMsg> getReplayAnswerMsgs() {
        return answers != null ? answers : new TreeSet<ReplayAnswerMsg>();
    }

    @Override
    public int compareTo(ReplayQAMsg o) {
        int c = Integer.compare(question.getTime(), o.question.getTime());
        return c != 0 ? c : String.valueOf(question.getQuestionId()).compareTo(String.valueOf(o.question.getQuestionId()));
    }
}
