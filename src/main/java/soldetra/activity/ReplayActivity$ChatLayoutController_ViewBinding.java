/*
 * Looks up the four chat views by resource id inside the given source view and stores them on the
 * ChatLayoutController, and unbind clears them again.
 */
package soldetra.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.feng.xuehuiwang.R;

public class ReplayActivity$ChatLayoutController_ViewBinding<T extends ReplayActivity.ChatLayoutController> implements
        Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here instead of leaving
     * a null field; the quoted string names the field in that failure message.
     */
    public ReplayActivity$ChatLayoutController_ViewBinding(T target, View source) {
        this.target = target;

        target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'mChatList'", RecyclerView
                .class);
        target.mPrivateChatIcon = Utils.findRequiredViewAsType(source, R.id.iv_live_pc_private_chat, "field 'mPrivateChatIcon'",
                ImageView.class);
        target.mPrivateChatUserLayout = Utils.findRequiredViewAsType(source, R.id.id_private_chat_user_layout,
                "field 'mPrivateChatUserLayout'", LinearLayout.class);
        target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.id_push_chat_layout, "field 'mChatLayout'",
                RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be cleared once; a second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChatList = null;
        target.mPrivateChatIcon = null;
        target.mPrivateChatUserLayout = null;
        target.mChatLayout = null;

        this.target = null;
    }
}
