/*
 * Binds conversation rows of the IM notification list through a view holder kept in each row's
 * tag. When isPending() is true, the row is treated as a group: it gets a group icon, and its
 * title and picture come from groupInfoCache, which GroupInfoCallback fills. Otherwise it is
 * treated as a user: names starting with "sk" are looked up in userInfoCache, which
 * NotificationUserInfoHandler fills from a server request. A cache miss shows defaults, fires an
 * asynchronous request and relies on notifyDataSetChanged to rebind the row once the reply is
 * cached. Each row also shows the message time, a summary of the first message element and an
 * unread-style count.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.bean.MatchSimpleInfo;
import com.zalriro.skater.bean.SimpleUserInfoBean;
import com.zalriro.skater.widget.CircleImageView;
import com.google.gson.Gson;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private static final String TAG = NotificationAdapter.class.getSimpleName();
    /**
     * Keyed by the display name including its "sk" prefix; filled by NotificationUserInfoHandler.
     */
    HashMap<String, SimpleUserInfoBean.SimpleInfo> userInfoCache = new HashMap();
    /**
     * Keyed by the same display name getView checks; entries are written by GroupInfoCallback
     * under the group name.
     */
    HashMap<String, MatchSimpleInfo> groupInfoCache = new HashMap();
    private List<NotificationItem> list;
    private LayoutInflater inflater;
    /**
     * 联网请求服务器
     */
    private ZalriroApi api;
    /**
     * Shared with NotificationUserInfoHandler, which uses it to parse user-info JSON.
     */
    Gson gson;

    public NotificationAdapter(Context context, List<NotificationItem> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        gson = new Gson();
        api = new ZalriroApi();

    }

    /**
     * 得到元素数量
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 得到元素
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 得到id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 得到视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder vh = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notification, null);
            vh = new NotificationViewHolder();
            vh.title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.distance = (TextView) convertView.findViewById(R.id.tv_distance);
            vh.time = (TextView) convertView.findViewById(R.id.tv_time);
            vh.count = (TextView) convertView.findViewById(R.id.tv_count_news);
            vh.avatar = (CircleImageView) convertView.findViewById(R.id.find_img);
            convertView.setTag(vh);
        } else {
            vh = (NotificationViewHolder) convertView.getTag();
        }

        NotificationItem item = list.get(position);
        String DisplayName = null;
        // A nickname that is blank after trimming falls back to the identifier.
        if (item.getNickname() != null && !item.getNickname().trim().equals("")) {
            DisplayName = item.getNickname();
        } else {
            DisplayName = item.getIdentifier();
        }
        vh.title.setText(DisplayName);
        // Sets the default icon first, so a recycled row never keeps another row's avatar while
        // the lookup is pending.
        if (item.isPending()) {
            vh.avatar.setImageResource(R.drawable.icon_group);
            //缓存里面没有群的信息，就联网请求群的详情
            if (DisplayName != null && groupInfoCache.get(DisplayName) == null && !DisplayName.startsWith("sk")) {
                requestGroupInfo(item.getIdentifier());
            } else {
                // Reached only when the cache already has an entry for a non-"sk" name, or the
                // name is null or starts with "sk".
                if (DisplayName != null && !DisplayName.startsWith("sk")) {
                    vh.title.setText(groupInfoCache.get(DisplayName).title);
                    ImageLoader.getInstance().displayImage(groupInfoCache.get(DisplayName).Icon, vh.avatar);
                }
            }
        } else {
            vh.avatar.setImageResource((R.drawable.chat_default_avatar));
            // User lookups apply only to names starting with "sk"; other names keep the raw
            // display name and default avatar.
            if (DisplayName != null && userInfoCache.get(DisplayName) == null && DisplayName.startsWith("sk")) {
                requestUserInfo(DisplayName);
            } else {
                if (DisplayName != null && DisplayName.startsWith("sk")) {
                    vh.title.setText(userInfoCache.get(DisplayName).UserName);
                    ImageLoader.getInstance().displayImage(userInfoCache.get(DisplayName).Icon, vh.avatar);

                }
            }
        }

        // The "distance" view holds the formatted message timestamp, and the "time" view below
        // holds the message summary.
        vh.distance.setText(TimeUtils.formatTime(item.getMessage().timestamp()));
        vh.time.setText(getMessageText(item.getMessage()));
        // getTime() is used as the counter shown in the badge: 150 shows "99+", 5 shows "5", and 0
        // or less hides the badge while keeping its space.
        if (item.getTime() > 0) {
            vh.count.setVisibility(View.VISIBLE);
            if (item.getTime() > 99) {
                vh.count.setText("99+");
            } else {
                vh.count.setText(item.getTime() + "");
            }
            vh.count.setTextColor(Color.BLACK);

        } else {
            vh.count.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * 联网访问服务器对应的使用者信息的网址
     *
     * @param DisplayName
     */
    private void requestUserInfo(String DisplayName) {
        // Strips the "sk" prefix to get the user id, e.g. "sk42" becomes "42". The full display
        // name stays the cache key.
        String id = DisplayName.substring("sk".length());
        api.getUserInfoSimple(id, new NotificationUserInfoHandler(this, DisplayName));
    }

    /**
     * 得到消息的文本
     *
     * @param message
     * @return
     */
    private String getMessageText(TIMMessage message) {
        // Only the first element of the message is inspected. A missing element or an unlisted
        // type yields an empty summary.
        String text = new String();
        TIMElem elem = message.getElement(0);
        if (elem == null) {
            return "";
        }
        //文本消息
        if (elem.getType() == TIMElemType.Text) {
            TIMTextElem textElem = (TIMTextElem) elem;
            Log.d(TAG, "msg: " + textElem.getText());

            return textElem.getText();
        }
        //图片消息
        if (elem.getType() == TIMElemType.Image) {
            // Non-text elements map to fixed bracketed labels instead of their content.
            return "[图片]";
        }
        if (elem.getType() == TIMElemType.File) {
            return "[文件]";
        }
        if (elem.getType() == TIMElemType.Sound) {
            return "[语音]";
        }

        if (elem.getType() == TIMElemType.GroupTips) {
            return "[群事件通知]";
        }

        if (elem.getType() == TIMElemType.Video) {
            return "[视频]";
        }
        return "";
    }

    static class NotificationViewHolder {
        TextView title;
        TextView distance;
        TextView time;
        TextView count;
        CircleImageView avatar;
    }

    /**
     * 得到显示对象的名字
     *
     * @param DisplayName
     * @return
     */

    public String getDisplayName(String DisplayName) {
        //如果群的简介为空,就用群id来代替

        return groupInfoCache.get(DisplayName).title != null ? groupInfoCache.get(DisplayName).title : DisplayName;
    }

    /**
     * 联网访问服务器对应的群信息的网址
     *
     * @param DisplayName
     */
    private void requestGroupInfo(String DisplayName) {
        // Sends a single-item list; the SDK reply reaches GroupInfoCallback on this adapter.
        List<String> list = new ArrayList();
        list.add(DisplayName);
        TIMGroupManager.getInstance().getGroupDetailInfo(list, new GroupInfoCallback(this));
    }
}
