/*
 * Shows chat messages in a RecyclerView, one row per list item with the speaker's name, the
 * message text and a portrait. onCreateViewHolder inflates the row layout, and the holder caches
 * its views. onBindViewHolder then fills those views from the item at that position. The adapter
 * keeps the caller's list by reference and never notifies the RecyclerView itself.
 */
package com.dranetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.melsaza.basecomponent.store.UserInfoStore;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyViewHolder> {
    private Context mContext;
    private List<Chatlist> mDatas;
    private LayoutInflater inflater;

    public ChatListAdapter(Context context, List<Chatlist> datas) {
        mContext = context;
        mDatas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the backing list, so rows already on screen stay as they were until the
     * RecyclerView is notified of the change.
     */
    public void ResetChatlistAdapter(List<Chatlist> datas) {
        mDatas = datas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Chatlist chatlist = mDatas.get(position);

        holder.rc_tv_speakername.setText(chatlist.getSpeakerName());
        //通用助手的自我介绍替换为本应用的介绍
        if (chatlist.getSpeakContent().contains("高效便捷地帮助人们获取信息、知识和灵感。") ||
                chatlist.getSpeakContent().contains("我都会尽力提供满意的答复。请随时告诉我您的需求。") ||
                chatlist.getSpeakContent().contains("提供定义和解释及建议。如果你有任何问题，请随时向我提问。") ||
                chatlist.getSpeakContent().contains("还是知识推理等，我都会尽力为您提供满意的答复。") ||
                chatlist.getSpeakContent().contains("无论是关于学习、工作、生活还是其他方面的问题，我都会尽力为您提供有用的信息和建议。") ||
                chatlist.getSpeakContent().contains("请问你有什么想要了解或者聊的？我会尽力提供帮助和信息。") ||
                chatlist.getSpeakContent().contains("期待与你进行有意义的对话，共同学习进步！")) {
            // A match on any one of the phrases replaces the whole message text, not just the
            // matched phrase.
            holder.rc_tv_speakcontent.setText("你好，我是明法研发的Al律师。您可以向我咨询法律相关的问题。");
        } else {
            holder.rc_tv_speakcontent.setText(chatlist.getSpeakContent());
        }

        // The robot icon is chosen by an exact speaker-name match. Every other speaker, whatever
        // the name, gets the current user's head image from UserInfoStore.
        if (chatlist.getSpeakerName().equals("明法AI律师")) {
            holder.rc_iv_portrait.setImageResource(R.drawable.ic_jl_robot);
        } else {
            EaseUserUtils.loadImage(mContext.getApplicationContext(), UserInfoStore.INSTANCE.getHeadImageUrl(), holder.rc_iv_portrait);
        }

    }

    @Override
    public int getItemCount() {
        // Follows whichever list was last set, so after ResetChatlistAdapter this reports the new
        // list's size.
        return mDatas.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.rc_chatlist_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row does not repeat
     * findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView rc_tv_speakername;//说话者名称
        TextView rc_tv_speakcontent;//说话内容
        ImageView rc_iv_portrait;
        View v;

        public MyViewHolder(View view) {
            super(view);
            rc_tv_speakername = (TextView) view.findViewById(R.id.rc_tv_speakername);
            rc_tv_speakcontent = (TextView) view.findViewById(R.id.rc_tv_speakcontent);
            rc_iv_portrait = (ImageView) view.findViewById(R.id.rc_iv_portrait);
            v = view;
        }
    }

}
