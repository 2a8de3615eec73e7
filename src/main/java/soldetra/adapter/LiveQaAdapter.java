/*
 * Keeps questions in two structures that always change together. The map finds a QuestionResult by
 * question id, and the id list gives each question its row position. Live questions and answers
 * arrive one at a time through addQuestion and addAnswer and trigger single-row updates. Replay
 * data is merged in bulk through addReplayQAInfos with a full refresh, and clearQaInfos empties
 * both structures.
 */
package soldetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.example.feng.xuehuiwang.R;

import live.question.QuestionResult;

/**
 * Questions of a live class or replay, each with the answers it got, in the order they came.
 */
public class LiveQaAdapter extends RecyclerView.Adapter<LiveQaAdapter.QaViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Every key here appears exactly once in questionIds, in the order it was first added.
     */
    private final LinkedHashMap<String, QuestionResult> qaInfos = new LinkedHashMap<>();
    /**
     * Row position is an index into this list.
     */
    private final ArrayList<String> questionIds = new ArrayList<>();

    public LiveQaAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clearQaInfos() {
        qaInfos.clear();
        questionIds.clear();
        notifyDataSetChanged();
    }

    /**
     * A known id keeps its row and only has its result replaced, while a new id is appended. For
     * example, holding ids a and b and merging b and c gives rows a, b, c, with b's result taken
     * from infos.
     */
    public void addReplayQAInfos(LinkedHashMap<String, QuestionResult> infos) {
        for (String id : infos.keySet()) {
            if (!qaInfos.containsKey(id)) {
                questionIds.add(id);
            }
            qaInfos.put(id, infos.get(id));
        }
        notifyDataSetChanged();
    }

    public void addQuestion(Question question) {
        // A repeated question is ignored, so the same question delivered twice does not produce a
        // second row.
        if (qaInfos.containsKey(question.getId())) {
            return;
        }
        questionIds.add(question.getId());
        qaInfos.put(question.getId(), new QuestionResult(question));
        // The new question is always the last row, at index size minus one.
        notifyItemInserted(questionIds.size() - 1);
    }

    /**
     * An answer goes under its question; one to a question not in the list is dropped.
     */
    public void addAnswer(Answer answer) {
        QuestionResult result = qaInfos.get(answer.getQuestionId());
        if (result != null) {
            result.addAnswer(answer);
            // indexOf searches the id list linearly to find the row to redraw.
            notifyItemChanged(questionIds.indexOf(answer.getQuestionId()));
        }
    }

    @Override
    public QaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QaViewHolder(inflater.inflate(R.layout.live_qa_item, parent, false));
    }

    @Override
    public void onBindViewHolder(QaViewHolder holder, int position) {
        QuestionResult result = qaInfos.get(questionIds.get(position));
        Question question = result.getQuestion();
        holder.userName.setText(question.getQuestionUserName());
        holder.time.setText(question.getTime());
        holder.question.setText(question.getContent());
        StringBuilder answers = new StringBuilder();
        for (Answer answer : result.getAnswers()) {
            // A line break goes only between answers, so two answers give two lines with none
            // trailing.
            if (answers.length() > 0) {
                answers.append('\n');
            }
            answers.append(answer.getAnswerUserName()).append("：").append(answer.getContent());
        }
        holder.answers.setText(answers);
        // A question with no answers leaves the builder empty and hides the answer view.
        holder.answers.setVisibility(TextUtils.isEmpty(answers) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return questionIds.size();
    }

    static class QaViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView time;
        TextView question;
        TextView answers;

        QaViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.tv_question_name);
            time = (TextView) itemView.findViewById(R.id.tv_question_time);
            question = (TextView) itemView.findViewById(R.id.tv_question_content);
            answers = (TextView) itemView.findViewById(R.id.tv_answer_content);
        }
    }
}
