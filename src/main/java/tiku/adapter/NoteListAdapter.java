/*
 * Backs an ExpandableListView of student notes. Each StudentNoteApp in the list is a group row,
 * and the notes in its child list are indented child rows; both are built from the same row
 * layout. Binding copies note fields into a NoteViewHolder kept in the row's tag and wires the
 * row's buttons to showNoteContent, editNote, deleteNote, praiseNote and replyNote. Those methods
 * open a TKNoteDialog or send a signed request through ApiClient. Successful callbacks change
 * studentNotes or the row's views directly, then collapse and re-expand groups to make the list
 * redraw. setSubjectId must be called before a reply is submitted, because replyNote sends that
 * field.
 */
package tiku.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.feng.xuehuiwang.MyApp;
import com.example.feng.xuehuiwang.R;
import com.example.feng.xuehuiwang.myview.GlideCircleTransform;
import com.example.feng.xuehuiwang.myview.TKNoteDialog;
import com.example.feng.xuehuiwang.utils.CommonUtils;
import com.example.feng.xuehuiwang.utils.DensityUtils;
import com.example.feng.xuehuiwang.utils.JsonUtils;
import com.example.feng.xuehuiwang.utils.LogUtils;
import com.example.feng.xuehuiwang.utils.DateUtils;
import com.example.feng.xuehuiwang.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ApiCallback;
import network.ApiClient;
import okhttp3.Request;

import tiku.model.StudentNoteApp;
import tiku.tikuutils.ApiUrls;

public class NoteListAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows and to build every TKNoteDialog the actions open.
     */
    private Context context;
    /**
     * The list passed to the constructor is stored as is, so removals and appended replies made by
     * the callbacks are visible to the caller; group index is a position here, child index a
     * position in that note's getChildList().
     */
    private List<StudentNoteApp> studentNotes;
    /**
     * Sent as subjectId when a reply is posted; it stays null until setSubjectId is called.
     */
    private String subjectId;


    public void setSubjectId(String id){
        subjectId = id;
    }
    /**
     * The list view is kept so network callbacks can hide it or toggle groups to force a redraw
     * after studentNotes changes.
     */
    public NoteListAdapter(Context context,ExpandableListView expandableListView,List<StudentNoteApp> studentNotes){
        this.context = context;
        this.expandableListView=expandableListView;
        this.studentNotes = studentNotes;
    }
    /**
     * Left empty, so no DataSetObserver, including the one ExpandableListView attaches to its
     * adapter, is ever registered; notifyDataSetChanged would reach nobody, which is why the
     * callbacks collapse and expand groups instead.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    /**
     * One group per top-level note; replies only appear as children of these.
     */
    @Override
    public int getGroupCount() {
        //返回父标签的个数
        return studentNotes.size();
    }

    /**
     * A note whose getChildList() returns null makes this throw, so every group note must carry a
     * list, possibly empty.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        //返回父标签中包含的子标签个数
        return studentNotes.get(groupPosition).getChildList().size();
    }

    /**
     * Items and ids are not exposed: getGroup and getChild return null and every id is 0, so rows
     * are always bound by reading studentNotes at the given positions.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds a top-level note row and attaches its six action listeners, each passing -1 as child
     * position so the action methods act on the group note itself.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        //父标签对象
        NoteViewHolder viewHolder;
        // Inflates and looks up views only for a new row; a recycled row brings its NoteViewHolder
        // back through the tag.
        if (convertView == null) {
            viewHolder = new NoteViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_notelist_parent, null, false);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tk_item_notelist_name);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.tk_item_notelist_notedetail);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tk_item_notelist_delete);
            viewHolder.praiseView = (TextView) convertView.findViewById(R.id.tk_item_notelist_zan);
            viewHolder.replyView = (TextView) convertView.findViewById(R.id.tk_item_notelist_replay);
            viewHolder.sourceView = (TextView) convertView.findViewById(R.id.tk_item_notelist_comefrom);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.tk_item_notelist_avator);
            viewHolder.myTagView = (ImageView) convertView.findViewById(R.id.tk_item_notelist_mytag);
            viewHolder.editView = (ImageView) convertView.findViewById(R.id.tk_item_notelist_edit);
            viewHolder.seeReplyView = (TextView) convertView.findViewById(R.id.tk_item_notelist_seereplay);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tk_item_notelist_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NoteViewHolder) convertView.getTag();
        }
        // Made visible on every bind, so the reply button always shows on group rows, recycled or
        // not.
        viewHolder.replyView.setVisibility(View.VISIBLE);
        // Final copy so the anonymous listeners can reach this row's views.
        final NoteViewHolder holderRef = viewHolder;

        //设置父标签展示数据
        final StudentNoteApp groupNote = studentNotes.get(groupPosition);
        viewHolder.nameView.setText(groupNote.getStudentName());
        viewHolder.detailView.setText(groupNote.getContent());
        // Counts are shown in brackets, e.g. a praise count of 3 appears as "(3)".
        viewHolder.praiseView.setText("(" + groupNote.getPraiseNumber() + ")");
        viewHolder.replyView.setText("(" + groupNote.getReplyNumber() + ")");
        viewHolder.timeView.setText(groupNote.getStrCreateTime());
        // Machine type 0 or 1 leaves the time unselected; any other value, such as the 2 that
        // replyNote sends, marks it selected.
        if(groupNote.getMachineType() == 1 || groupNote.getMachineType() == 0) {
            viewHolder.timeView.setSelected(false);
        }else {
            viewHolder.timeView.setSelected(true);
        }
        viewHolder.sourceView.setText("来源: "+groupNote.getQuestionName());
        // Loads the avatar with the application context, cropped to a circle by
        // GlideCircleTransform, and shows pho_all if the load fails.
        Glide.with(MyApp.getContext())
                .load(groupNote.getStuLogoUrl())
                .bitmapTransform(new GlideCircleTransform(MyApp.getContext()))
                .error(R.drawable.pho_all)
                .into(viewHolder.avatarView);
        // Praise 0 means this student has not praised the note; any other value marks the button
        // selected.
        if(groupNote.getPraise() == 0){
            viewHolder.praiseView.setSelected(false);
        }else {
            viewHolder.praiseView.setSelected(true);
        }
        viewHolder.sourceView.setVisibility(View.VISIBLE);
        // The source label's rounded background is rebuilt on every bind, with its sizes converted
        // from dp to pixels.
        viewHolder.sourceView.setBackground(CommonUtils.createRoundDrawable(0,
                DensityUtils.dip2px(MyApp.getContext(),10),
                DensityUtils.dip2px(context,1),
                R.color.divideLine,0,0,0));
        // Listeners are replaced on every bind so they capture this row's current groupPosition; a
        // recycled row would otherwise act on the note it showed before.
        viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"详情"+"groupPosition="+groupPosition);
                showNoteContent(groupPosition,-1);
            }
        });
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"编辑"+"groupPosition="+groupPosition);
                editNote(groupPosition,-1,holderRef.detailView);
            }
        });
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"删除"+"groupPosition="+groupPosition);
                deleteNote(groupPosition,-1);
            }
        });
        viewHolder.sourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"来源"+"groupPosition="+groupPosition);
                showSource(groupPosition);
            }
        });
        viewHolder.praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"点赞"+"groupPosition="+groupPosition);
                praiseNote(groupPosition,-1,holderRef.praiseView);
            }
        });
        viewHolder.replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"回复"+"groupPosition="+groupPosition);
                replyNote(groupPosition,-1,holderRef.replyView);
            }
        });
        return convertView;

    }

    /**
     * Binds a reply row from the same layout as groups, indented by a 50dp left padding set once
     * at inflation; no reply or source listener is attached, so replies can only be added from
     * group rows.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //子标签对象
        NoteViewHolder viewHolder;
        if (convertView == null) {

            viewHolder = new NoteViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tk_item_notelist_parent, null, false);
            convertView.setPadding(DensityUtils.dip2px(MyApp.getContext(),50),0,0,
                    0);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tk_item_notelist_name);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.tk_item_notelist_notedetail);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.tk_item_notelist_delete);
            viewHolder.praiseView = (TextView) convertView.findViewById(R.id.tk_item_notelist_zan);
            viewHolder.replyView = (TextView) convertView.findViewById(R.id.tk_item_notelist_replay);
            viewHolder.sourceView = (TextView) convertView.findViewById(R.id.tk_item_notelist_comefrom);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.tk_item_notelist_avator);
            viewHolder.myTagView = (ImageView) convertView.findViewById(R.id.tk_item_notelist_mytag);
            viewHolder.editView = (ImageView) convertView.findViewById(R.id.tk_item_notelist_edit);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tk_item_notelist_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NoteViewHolder) convertView.getTag();
        }
        //设置子标签展示数据
        final StudentNoteApp childNote = studentNotes.get(groupPosition).getChildList().get(childPosition);
        viewHolder.nameView.setText(childNote.getStudentName());
        viewHolder.detailView.setText(childNote.getContent());
        viewHolder.praiseView.setText("(" + childNote.getPraiseNumber() + ")");
        viewHolder.timeView.setText(childNote.getStrCreateTime());

        if(childNote.getMachineType() == 1 || childNote.getMachineType() == 0) {
            viewHolder.timeView.setSelected(false);
        }else {
            viewHolder.timeView.setSelected(true);
        }
        if(childNote.getPraise() == 0){
            viewHolder.praiseView.setSelected(false);
        }else {
            viewHolder.praiseView.setSelected(true);
        }
        // Final copy so the listeners below can update this row's views.
        final NoteViewHolder holderRef = viewHolder;
        Glide.with(MyApp.getContext())
                .load(childNote.getStuLogoUrl())
                .bitmapTransform(new GlideCircleTransform(MyApp.getContext()))
                .error(R.drawable.pho_all)
                .into(viewHolder.avatarView);

        viewHolder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"详情"+"groupPosition="+groupPosition+";childPosition="+childPosition);
                showNoteContent(groupPosition,childPosition);
            }
        });
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"编辑"+"groupPosition="+groupPosition+";childPosition="+childPosition);
                editNote(groupPosition,childPosition,holderRef.detailView);
            }
        });
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"删除"+"groupPosition="+groupPosition+";childPosition="+childPosition);
                deleteNote(groupPosition,childPosition);
            }
        });
        viewHolder.praiseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logWithTag(TAG,"点赞"+"groupPosition="+groupPosition+";childPosition="+childPosition);
                // Selected before praiseNote runs, so the button looks praised even when
                // praiseNote then only shows a toast or the request fails.
                holderRef.praiseView.setSelected(true);
                praiseNote(groupPosition,childPosition,holderRef.praiseView);
            }
        });
        return convertView;
    }

    /**
     * Returning false means ExpandableListView does not treat child rows as clickable items; the
     * listeners set on the row's own views in getChildView still fire.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        //只有返回true，才能触发上面的事件
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Always false, even with zero notes, so an empty view attached to the list never takes its
     * place; deleteNote hides the list itself when the last note is removed.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Every combined id is 0, consistent with the zero ids above and hasStableIds returning false.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Held so network callbacks can change the list's visibility and expansion state.
     */
    private ExpandableListView expandableListView;

    /**
     * Tag passed to LogUtils by every handler in this adapter.
     */
    private static final String TAG = "TAG";

    /**
     * Shows one note's content in a TKNoteDialog; childPosition -1 picks the group note, any other
     * value a reply in that group's child list.
     */
    private void showNoteContent(int groupPosition,int childPosition) {
        TKNoteDialog tkNoteDialog = new TKNoteDialog(context);
        tkNoteDialog.show();
        if(childPosition == -1) {
            tkNoteDialog.setContent(studentNotes.get(groupPosition).getContent());
        }else {
            tkNoteDialog.setContent(studentNotes.get(groupPosition).getChildList().get(childPosition).getContent());
        }
    }

    /**
     * Opens a dialog prefilled with the row's current text, with isPublic set only when the note's
     * answer field equals "1" (any other value, including null, gives false). On confirm it posts
     * studentNoteId, the new content and answer as 1 or 0 to editNoteUrl; on success only textView
     * gets the new text, and the StudentNoteApp is not written to.
     */
    private void editNote(int groupPosition,int childPosition,final TextView textView){
        boolean flag;
        TKNoteDialog tkNoteDialog = new TKNoteDialog(context);
        final String noteId;
        // childPosition -1 reads the group note; any other value reads that reply in the group's
        // child list.
        if(childPosition == -1) {
            noteId = studentNotes.get(groupPosition).getStudentNoteId();
            if("1".equals(studentNotes.get(groupPosition).getAnswer())){
                flag = true;
            }else {
                flag = false;
            }
            tkNoteDialog.setisPublic(flag);
        }else {
            noteId = studentNotes.get(groupPosition).getChildList().get(childPosition).getStudentNoteId();
            if("1".equals(studentNotes.get(groupPosition).getChildList().get(childPosition).getAnswer())){
                flag = true;
            }else {
                flag = false;
            }
            tkNoteDialog.setisPublic(flag);
        }

        tkNoteDialog.setOnDialogSure("确认修改", textView.getText().toString(), new TKNoteDialog.DialogListener() {
            @Override
            public void onClick(final String content, boolean isPublic) {
                Map<String,Object> params = new HashMap<>();
                params.put("studentNoteId", noteId);
                params.put("content", content);
                // The dialog's isPublic choice goes back as 1 or 0, the same field checked against
                // "1" above.
                params.put("answer", isPublic ? 1:0);
                ApiClient.getSignedParams(ApiUrls.editNoteUrl, params, new ApiCallback() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.logWithTag(TAG,"editnoteonResponse="+response);
                        textView.setText(content);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        LogUtils.logWithTag(TAG,"editnoteonFail="+errorMsg);
                        ToastUtils.showShortToast(MyApp.getContext(),errorMsg);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.logWithTag(TAG,"editnoteonError="+e.getMessage());
                    }
                });
            }
        });
        tkNoteDialog.show();
    }

    /**
     * Deletes a note on the server and, once the server answers, from studentNotes; the whole call
     * is skipped when DateUtils.isFastClick() returns true.
     */
    private void deleteNote(final int groupPosition, final int childPosition){
        if(!DateUtils.isFastClick()) {
            String noteIdTmp ;
            if(childPosition == -1){
                noteIdTmp = studentNotes.get(groupPosition).getStudentNoteId();
            }else {
                noteIdTmp = studentNotes.get(groupPosition).getChildList().get(childPosition).getStudentNoteId();
            }
            final String noteId = noteIdTmp;
            Map<String, Object> params = new HashMap<>();
            params.put("studentNoteId", noteId);
            ApiClient.getSignedParams(ApiUrls.deleteNoteUrl, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag(TAG, "delectNoteOnRresponse=" + response);
                    // Removing a group shifts later groups down by one, so every remaining group
                    // is collapsed and re-expanded, which redraws the list and rebinds listeners
                    // with the new positions. Example: with 3 notes, deleting group 0 leaves 2,
                    // and groups 0 and 1 are toggled and left expanded.
                    if(childPosition == -1) {
                        studentNotes.remove(groupPosition);
                        if (studentNotes.size() == 0) {
                            // With no notes left the list view is hidden outright, since isEmpty
                            // never reports true.
                            expandableListView.setVisibility(View.GONE);
                        } else {
                            for(int i=0;i<studentNotes.size();i++) {
                                expandableListView.collapseGroup(i);
                                expandableListView.expandGroup(i);
                            }
                        }
                    }else {
                        // A reply removal only shifts positions inside its own group, so only that
                        // group is toggled.
                        studentNotes.get(groupPosition).getChildList().remove(childPosition);
                        expandableListView.collapseGroup(groupPosition);
                        expandableListView.expandGroup(groupPosition);
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    LogUtils.logWithTag(TAG, "delectNoteonFail=" + errorMsg);
                    ToastUtils.showShortToast(MyApp.getContext(),"删除失败");
                }

                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag(TAG, "delectNoteonError=" + e.getMessage());
                }
            });
        }
    }
    /**
     * Empty body: tapping the source label only logs.
     */
    private void showSource(int groupPosition){

    }
    /**
     * Praises a note once. A note whose praise flag is 1 only gets a toast. Otherwise it posts
     * studentNoteId and MyApp.userId to insertCollectUrl. On success it bumps the local count and
     * sets the flag, so later binds show the same state.
     */
    private void praiseNote(int groupPosition,final int childPosition, final TextView textView){
        String noteIdTmp;
        int praiseTmp;
        if(childPosition == -1){
            noteIdTmp = studentNotes.get(groupPosition).getStudentNoteId();
            praiseTmp = studentNotes.get(groupPosition).getPraise();
        }else {
            noteIdTmp = studentNotes.get(groupPosition).getChildList().get(childPosition).getStudentNoteId();
            praiseTmp = studentNotes.get(groupPosition).getChildList().get(childPosition).getPraise();
        }
        final String noteId = noteIdTmp;
        final int praise = praiseTmp;
        // Group index copied into a final for use inside the callback.
        final int parentP = groupPosition;
        if(praise == 1){
            ToastUtils.showShortToast(MyApp.getContext(),"您已发表过状态");
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("studentNoteId", noteId);
            params.put("stuId", MyApp.userId);
            ApiClient.getSignedParams(ApiUrls.insertCollectUrl, params, new ApiCallback() {
                @Override
                public void onResponse(String response) {
                    LogUtils.logWithTag(TAG, "insertCollerOnRresponse=" + response);
                    int number;
                    // Example: a stored count of 4 becomes 5 in the model, and the button is
                    // selected and shows "(5)" at once without waiting for a rebind.
                    if(childPosition == -1) {
                        number = studentNotes.get(parentP).getPraiseNumber();
                        number++;
                        studentNotes.get(parentP).setPraiseNumber(number);
                        studentNotes.get(parentP).setPraise(1);
                    }else {
                        number = studentNotes.get(parentP).getChildList().get(childPosition).getPraiseNumber();
                        number++;
                        studentNotes.get(parentP).getChildList().get(childPosition).setPraiseNumber(number);
                        studentNotes.get(parentP).getChildList().get(childPosition).setPraise(1);
                    }
                    textView.setSelected(true);
                    textView.setText("("+number+")");
                }
                @Override
                public void onFail(String errorMsg) {
                    LogUtils.logWithTag(TAG, "insertColleronFail=" + errorMsg);
                    ToastUtils.showShortToast(MyApp.getContext(),"赞失败");
                }
                @Override
                public void onError(Request request, Exception e) {
                    LogUtils.logWithTag(TAG, "insertColleronError=" + e.getMessage());
                }
            });
        }
    }

    /**
     * Opens an empty dialog (null initial text) and on submit posts a reply whose parentId is the
     * group note at groupPosition; the call is skipped when DateUtils.isFastClick() returns true.
     */
    private void replyNote(final int groupPosition, final int childPosition, final TextView view){
        if(!DateUtils.isFastClick()) {
            TKNoteDialog tkNoteDialog = new TKNoteDialog(context);
            tkNoteDialog.show();
            tkNoteDialog.setOnDialogSure("提交", null, new TKNoteDialog.DialogListener() {
                @Override
                public void onClick(String content, boolean isPublic) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("subjectId", subjectId);
                    map.put("stuId", MyApp.userId);
                    map.put("parentId", studentNotes.get(groupPosition).getStudentNoteId());
                    map.put("content", content);
                    // Replies are sent with machineType 2, so their time label is bound as
                    // selected.
                    map.put("machineType", 2);
                    ApiClient.getSignedParams(ApiUrls.insertNoteUrl, map, new ApiCallback() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.logWithTag(TAG, "insertNoteOnresponse=" + response);

                            // The created note is parsed from the response's data field and
                            // appended, so after the group is toggled it appears as that group's
                            // last child.
                            String json = JsonUtils.getJsonString(response, "data");
                            final StudentNoteApp parentResult = JsonUtils.fromJson(json, StudentNoteApp.class);
                            studentNotes.get(groupPosition).getChildList().add(parentResult);
                            expandableListView.collapseGroup(groupPosition);
                            expandableListView.expandGroup(groupPosition);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            LogUtils.logWithTag(TAG, "insertNoteOnFail=" + errorMsg);
                            ToastUtils.showShortToast(MyApp.getContext(),"回复失败");

                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            LogUtils.logWithTag(TAG, "insertNoteOnError=" + e.getMessage());
                        }
                    });

                }
            });
        }
    }
    /**
     * Caches the views of one row so a recycled row is rebound without repeated findViewById
     * calls; group rows fill every field, child rows all but seeReplyView.
     */
    class NoteViewHolder {
        private TextView nameView;
        private TextView detailView;
        private TextView deleteView;//删除
        private TextView praiseView;//点赞
        private TextView replyView;//回复;
        private TextView sourceView;//来源
        private ImageView avatarView;//头像
        private ImageView myTagView;//我的标签;
        private ImageView editView;//编辑
        private TextView seeReplyView;//查看评论
        private TextView timeView;//发表时间
    }
}
