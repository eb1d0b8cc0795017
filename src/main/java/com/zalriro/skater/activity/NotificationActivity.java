/*
 * Shows the message screen: a fixed row for comment news, filled from a server message list, and a
 * list of IM conversations sorted newest first. Each time the screen resumes it requests the
 * comment messages and rebuilds the conversation list. That list is cleared and then refilled
 * asynchronously through a callback per conversation. New messages arriving while it is open reach
 * onNewMessage through a listener that is registered in registerViews and removed in onDestroy.
 * Each peer keeps at most one entry: an incoming message replaces the existing entry for that peer
 * only if it is strictly newer. Static accessors let the callbacks and handlers reach private
 * state and methods.
 */
package com.zalriro.skater.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.MessageBean;
import com.zalriro.skater.widget.CircleImageView;
import com.google.gson.Gson;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMMessageStatus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationCallback;
import unnamed.ContactCache;
import unnamed.ZalriroApi;
import unnamed.CustomDialogBuilder;
import unnamed.DismissClickListener;
import unnamed.NotificationGroupListCallback;
import unnamed.IMMessageListener;
import unnamed.NotificationAdapter;
import unnamed.NotificationDeleteClickListener;
import unnamed.NotificationHandler;
import unnamed.NotificationItem;
import unnamed.NotificationItemClickListener;
import unnamed.NotificationItemLongClickListener;
import unnamed.NotificationSettings;
import unnamed.UserInfo;
import unnamed.ActivityNavigator;

/**
 * 消息页面
 * <p/>
 * News module
 */
public class NotificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it holds the count from the most recent loadRecentContent of any instance.
     */
    private static long conversationCount = 0L;
    private ImageView ivBack;
    private TextView tvTitle;

    private View viewSystem;
    /**
     * Binds the five views of one fixed message row; it is used for both the system row and the
     * comment row.
     */
    class NewsItemHolder {
        CircleImageView imgTag;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDistance;
        TextView tvCount;

        public NewsItemHolder(View view) {
            imgTag = (CircleImageView) view.findViewById(R.id.find_img);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            tvCount = (TextView) view.findViewById(R.id.tv_count_news);
        }
    }
    private NewsItemHolder systemNewsHolder;

    private View viewComment;
    private NewsItemHolder commentNewsHolder;

    private ListView listView;
    private List<NotificationItem> conversations;
    private NotificationAdapter adapter;

    private Gson gson;
    private ZalriroApi matchApi;
    private List<MessageBean.Message> messages;

    /**
     * The same instance is added in registerViews and removed in onDestroy, so the listener that
     * is removed is the one that was registered.
     */
    private TIMMessageListener messageListener = new IMMessageListener(this);

    @Override
    public void initContent() {
        setContentView(R.layout.activity_notification);
        initViews();
        initValues();
        registerViews();
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_return);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        viewSystem = findViewById(R.id.system_news);
        viewComment = findViewById(R.id.comment_news);

        systemNewsHolder = new NewsItemHolder(viewSystem);
        commentNewsHolder = new NewsItemHolder(viewComment);

        listView = (ListView) findViewById(R.id.lv_care_me);
    }

    private void initValues() {
        gson = new Gson();
        matchApi=new ZalriroApi();

        tvTitle.setText(R.string.news_title);

        conversations = new ArrayList<>();
        adapter = new NotificationAdapter(this, conversations);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(adapter);
        // Hidden until refreshList shows it, so an empty list is not displayed.
        listView.setVisibility(View.GONE);

        commentNewsHolder.imgTag.setImageResource(R.drawable.img_comment);
        commentNewsHolder.tvTitle.setText(R.string.comment_news);
        commentNewsHolder.tvCount.setVisibility(View.GONE);
        commentNewsHolder.tvDistance.setVisibility(View.GONE);

        //System news is hidden
        viewSystem.setVisibility(View.GONE);

        viewComment.setOnClickListener(this);
        // Clears the comment-news flag in the notification settings each time the screen is set
        // up.
        NotificationSettings.putBoolean(NotificationActivity.this, NotificationSettings.KEY_COMMENT_NEWS, false);
    }

    private void registerViews() {
        ivBack.setOnClickListener(this);
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        listView.setOnItemLongClickListener(new NotificationItemLongClickListener(this));

        TIMManager.getInstance().addMessageListener(messageListener);
    }

    public void showDeleteDialog(final NotificationItem entity) {
        CustomDialogBuilder cb = new CustomDialogBuilder(this);
        cb.showTitle(getString(R.string.delete_talk));
        cb.showMessage(getString(R.string.sure_delete_talk));
        cb.addNegativeButton(getString(R.string.cancel), new DismissClickListener(this));
        cb.addPositiveButton(getString(R.string.confirm), new NotificationDeleteClickListener(this, entity));
        cb.show();
    }

    public void deleteConversation(NotificationItem entity) {
        // The pending flag separates group entries, set true in handleGroupMessage, from C2C
        // entries, set false in handleC2cMessage.
        if (entity.isPending()) {
            TIMManager.getInstance().deleteConversation(TIMConversationType.Group, entity.getPeer());
        } else {
            TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, entity.getPeer());
        }
        // Rebuilds the whole list instead of removing one entry, so the display follows the IM
        // SDK's current conversations.
        loadRecentContent();
    }

    private void loadMessageList() {
        matchApi.getMessageList(new NotificationHandler(this));
    }

    public void updateCommentNews() {
        // messages must have been set through setMessages first; a null list here throws a
        // NullPointerException.
        if (messages.isEmpty()) {
            commentNewsHolder.tvCount.setVisibility(View.GONE);
            commentNewsHolder.tvDistance.setVisibility(View.GONE);
        } else {
            // The newest comment's text goes into the time view and its creation time into the
            // distance view; with three messages the count shows "3".
            commentNewsHolder.tvTime.setText(messages.get(0).Content);
            commentNewsHolder.tvCount.setText(String.valueOf(messages.size()));
            commentNewsHolder.tvDistance.setText(messages.get(0).CreateTime);
            commentNewsHolder.tvCount.setVisibility(View.VISIBLE);
            commentNewsHolder.tvDistance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the destroyed activity stops receiving messages.
        TIMManager.getInstance().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are reloaded on every resume, so returning from a chat or the comment page
        // shows current data.
        loadMessageList();//get comments
        loadRecentContent();
    }

    public void loadRecentContent() {
        //get all conversations from IMSDK
        conversationCount = TIMManager.getInstance().getConversationCount();
        Log.d("IM", "loadRecentContent begin:" + conversationCount);

        // Clearing and hiding comes first; entries come back only through the per-conversation
        // callbacks, and the list is visible again only once refreshList runs.
        listView.setVisibility(View.GONE);
        conversations.clear();
        for (long i = 0; i < conversationCount; i ++) {
            TIMConversation conversation = TIMManager.getInstance().getConversationByIndex(i);
            Log.d("IM", "loadRecentContent:" + i + ":" + conversation.getType() + ":" + conversation.getUnreadMessageNum());
            // System conversations are skipped, so they never get an entry.
            if (conversation.getType() == TIMConversationType.System) {
                continue;
            }
            // Asks for up to five recent messages per conversation; results arrive in the
            // callback, so the list fills in asynchronously.
            conversation.getMessage(5, null, new ConversationCallback(this, conversation));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_return:
                finish();
                break;

            case R.id.comment_news:
                ActivityNavigator.openConfirmComment(this);
        }
    }

    private void handleGroupMessage(TIMMessage message) {
        if (null == message) {
            return;
        }
        TIMConversation conversation = message.getConversation();
        String id = conversation.getPeer();//get group id

        int index = 0;
        // Finds this peer's entry. If the existing one is as new or newer, the message is dropped:
        // existing 120 against incoming 100 or 120 returns here. Existing 100 against incoming 120
        // removes the old entry.
        for (index = 0; index < conversations.size(); index++) {
            if (conversations.get(index).getPeer().equals(id)) {
                if (conversations.get(index).getMessage().timestamp() >= message.timestamp()) {
                    return;
                }
                conversations.remove(index);
                break;
            }
        }

        //Group not cached yet: load the group list first
        if (!ContactCache.getInstance().getGroupInfos().containsKey(id)) {
            Log.d("IM", "grp recent msg, no name,may be change " + id);

            // Returns with the old entry already removed; the callback receives the message, group
            // id and conversation to carry on once the group list arrives.
            TIMGroupManager.getInstance().getGroupList(new NotificationGroupListCallback(this, message, id, conversation));
            return;
        }

        Log.d("IM", "grp msg:" + id + ":" + ContactCache.getInstance().getGroupInfos().get(id) + "|unreadNum:" + conversation.getUnreadMessageNum() + "|entitys size:" + conversations.size());
        NotificationItem c = new NotificationItem();
        c.setMessage(message);
        c.setPeer(id);
        // Pending marks a group entry, which deleteConversation uses to pick the conversation
        // type.
        c.setPending(true);

        c.setDisplayName(ContactCache.getInstance().getGroupInfos().get(id).getTitle());
        c.setUnreadNum(conversation.getUnreadMessageNum());

        addConversation(c);
        refreshList();
    }


    private void handleC2cMessage(TIMMessage message) {
        if (null == message) {
            return;
        }
        TIMConversation conversation = message.getConversation();
        String id = conversation.getPeer();
        NotificationItem c = new NotificationItem();
        c.setMessage(message);
        c.setPeer(id);
        c.setPending(false);

        UserInfo user = ContactCache.getInstance().getUserInfos().get(id);
        if (null != user) {
            // With no cached user the display name stays unset.
            c.setDisplayName(user.getRemark());
        }

        c.setUnreadNum(conversation.getUnreadMessageNum());

        Log.d("IM", "c2c msg:" + id + "|unreadNum:" + conversation.getUnreadMessageNum() + "|entitys size:" + conversations.size());

        int index = 0;
        // Same rule as for groups: existing timestamp 200 and incoming 150 returns, while incoming
        // 250 replaces the entry.
        for (index = 0; index < conversations.size(); index++) {
            if (conversations.get(index).getPeer().equals(id)) {
                if (conversations.get(index).getMessage().timestamp() >= message.timestamp()) {
                    return;
                }
                conversations.remove(index);
                break;
            }
        }

        addConversation(c);
        refreshList();
    }

    private void addConversation(NotificationItem c) {
        int i = 0;
        // Insertion keeps the list sorted newest first. Adding 250 to [300, 200, 100] gives [300,
        // 250, 200, 100]. An equal timestamp is not strictly greater, so 200 goes after the
        // existing 200.
        for (i = 0; i < conversations.size(); i++) {
            if (c.getMessage().timestamp() > conversations.get(i).getMessage().timestamp()) {
                conversations.add(i, c);
                return;
            }
        }
        conversations.add(c);
    }

    private void refreshList() {
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Scrolls to the top, where the newest entry sits.
        listView.setSelection(0);
    }


    private boolean isTopActivity() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the most recent task and assumes the list holds at least one entry; its top
        // activity counts if its class name contains this class's simple name.
        ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
        String className = runningTaskInfo.topActivity.getClassName();
        boolean isTop= className.contains(NotificationActivity.class.getSimpleName());
        Log.d("IM","is Top Activity:"+isTop);
        return isTop;
    }

    public void onNewMessage(TIMMessage msg) {
        // Deleted messages are ignored, so they never create or replace an entry.
        if (msg.status() == TIMMessageStatus.HasDeleted) {
            return;
        }

        TIMConversationType type = msg.getConversation().getType();
        // Only Group goes to the group handler; every other type, including C2C, goes to
        // handleC2cMessage.
        if (type == TIMConversationType.Group) {
            handleGroupMessage(msg);
        } else {
            handleC2cMessage(msg);
        }
    }

    public static List setMessages(NotificationActivity notificationActivity, List messages) {
        return notificationActivity.messages= messages;
    }

    public static NotificationAdapter getAdapter(NotificationActivity notificationActivity) {
        return notificationActivity.adapter;
    }

    public static void handleGroupMessage(NotificationActivity notificationActivity, TIMMessage message) {
        notificationActivity.handleGroupMessage(message);
    }

    public static void addConversationEntity(NotificationActivity notificationActivity, NotificationItem c) {
        notificationActivity.addConversation(c);
    }

    public static Gson getGson(NotificationActivity notificationActivity) {
        return notificationActivity.gson;
    }

    public static void handleC2cMessage(NotificationActivity notificationActivity, TIMMessage message) {
        notificationActivity.handleC2cMessage(message);
    }

    public static List getMessages(NotificationActivity notificationActivity) {
        return notificationActivity.messages;
    }

    public static void refreshList(NotificationActivity notificationActivity) {
        notificationActivity.refreshList();
    }

    public static boolean isTopActivity(NotificationActivity notificationActivity) {
        return notificationActivity.isTopActivity();
    }
}
