/*
 * Shows the notification list: each time the screen resumes it asks ZalriroApi for the message
 * list, and tapping a row sends a read mark for that row's message. Replies and taps are handled
 * by handler and listener objects built with this activity. Those objects reach its private
 * message list, parser and views only through the static accessors below, so that state is shared
 * between them.
 */
package com.zalriro.skater.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.MessageBean;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import unnamed.MarkMessageHandler;
import unnamed.ZalriroApi;
import unnamed.MessageItemClickListener;
import unnamed.MessageListHandler;
import unnamed.FinishOnClickListener;

/**
 * 通知
 *
 */
public class ConfirmCommentActivity extends BaseActivity{

	
	@ViewInject(R.id.iv_return)
	private ImageView ivReturn;
	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.activity_confirm_comment)
	private ListView activity_confirm_comment;
	
	private ZalriroApi api;
	private Gson gson;
	private List<MessageBean.Message> messages;
	private MessageBean messageBean;

	/**
	 * These static accessors let handler and listener classes in another package read and write
	 * private fields; each setter returns the value it stored.
	 */
	public static MessageBean setMessageBean(ConfirmCommentActivity activity, MessageBean messageBean) {
		activity.messageBean = messageBean;
		return messageBean;
	}

	public static List<MessageBean.Message> getMessages(ConfirmCommentActivity activity) {
		return activity.messages;
	}

	public static List<MessageBean.Message> setMessages(ConfirmCommentActivity activity, List<MessageBean.Message> messages) {
		activity.messages = messages;
		return messages;
	}

	public static void invokeConfirmMessage(ConfirmCommentActivity activity, int position) {
		activity.confirmMessage(position);
	}

	public static Gson getGson(ConfirmCommentActivity activity) {
		return activity.gson;
	}

	public static MessageBean getMessageBean(ConfirmCommentActivity activity) {
		return activity.messageBean;
	}

	public static ListView getListView(ConfirmCommentActivity activity) {
		return activity.activity_confirm_comment;
	}
	
	@Override
	public void initContent() {
		setContentView(R.layout.activity_confirm_comment);
		// Must follow setContentView, because the annotated views are looked up in the layout that
		// was just set.
		ViewUtils.inject(this);
		gson = new Gson();
        api = new ZalriroApi();
        ivReturn.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.notification);
		ivReturn.setOnClickListener(new FinishOnClickListener(this));
		activity_confirm_comment.setOnItemClickListener(new MessageItemClickListener(this));
	}
	
	/**
	 * Needs messages to be filled first and position to be within its range; otherwise the lookup
	 * throws before any request is sent.
	 */
	private void confirmMessage(int position){
		api.readMessage(messages.get(position).ID, new MarkMessageHandler(this));
	}
	
	private void loadMessages(){
		api.getMessageList(new MessageListHandler(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the list after the user returns from another screen;
		// it relies on api having been created already.
		loadMessages();
	}
	
}
