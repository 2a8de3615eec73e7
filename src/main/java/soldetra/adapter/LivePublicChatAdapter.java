/*
 * Backs a RecyclerView of chat rows with a list of ChatMessage that only grows. addChatEntities
 * appends a batch and reports just the inserted range, so rows already shown are not rebound. Each
 * bind copies the sender, time and text of the message at that position into the holder's three
 * text views, which are looked up once per holder.
 */
package soldetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feng.xuehuiwang.R;

import java.util.ArrayList;

import live.chat.ChatMessage;

/**
 * The public chat of a live class or replay: sender, time and message per row, oldest first.
 */
public class LivePublicChatAdapter extends RecyclerView.Adapter<LivePublicChatAdapter.ChatViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Nothing removes entries, so positions already handed to the RecyclerView stay valid.
     */
    private final ArrayList<ChatMessage> chatEntities = new ArrayList<>();

    public LivePublicChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void addChatEntities(ArrayList<ChatMessage> entities) {
        // The batch starts at the old size. With 5 messages held and 3 added, rows 5 to 7 are
        // reported as inserted. An empty batch reports a range of 0.
        int start = chatEntities.size();
        chatEntities.addAll(entities);
        notifyItemRangeInserted(start, entities.size());
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(inflater.inflate(R.layout.live_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatMessage message = chatEntities.get(position);
        holder.userName.setText(message.getUserName());
        holder.time.setText(message.getTime());
        holder.content.setText(message.getMsg());
    }

    @Override
    public int getItemCount() {
        return chatEntities.size();
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView time;
        TextView content;

        /**
         * The views are found once here, so binding a recycled row does no further view searches.
         */
        ChatViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.tv_chat_name);
            time = (TextView) itemView.findViewById(R.id.tv_chat_time);
            content = (TextView) itemView.findViewById(R.id.tv_chat_content);
        }
    }
}
