/*
 * Handles an incoming-call broadcast for a logged-in user: it reads the caller and call type,
 * looks up the caller's profile by callback, and takes the conversation id and optional
 * consultation details from the current call session's JSON extension. It then opens the video or
 * audio call screen. On Android 10 and later, with the app in the background and no overlay
 * permission, it posts a notification carrying a similar intent instead.
 */
package com.hyphenate.easeui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseModule;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.jveaseui.userutils.JVEaseUserHelper;
import com.hyphenate.easeui.jveaseui.userutils.JVEaseUserOperation;
import com.hyphenate.easeui.jveaseui.store.refund.CallAudioActivity;
import com.hyphenate.easeui.jveaseui.store.refund.CallSingleVideoActivity;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.melsaza.basecomponent.bean.ChatInfo;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Broadcasts that arrive with no logged-in session are dropped before any lookup or intent
		// is built.
		if(!EaseModule.getInstance().isLoggedIn()){
			return;
		}

		// 从哪里接到音视频
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");

		JVEaseUserHelper operation = new JVEaseUserHelper(new JVEaseUserOperation());

		// Everything below runs inside this callback, so a call screen opens only after the
		// profile lookup answers.
		operation.getEaseUserInfo(from, false, new EaseUserUtils.EaseUserCallBack() {
			@Override
			public void userCallBack(EaseUser easeUser) {
				String headurl=null;
				// These defaults are kept when the lookup yields no user: no avatar and a fixed
				// placeholder name.
				String nick="未知用户";
				if(easeUser == null){
				}else{
					headurl=	easeUser.getAvatar();
					nick=easeUser.getNickname();
				}

				//获取扩展消息
				String groupId = null;
				ChatInfo
						info = null;
				String ext = EMClient.getInstance().callManager().getCurrentCallSession().getExt();
				// A null parse result skips the block and leaves groupId and info null, so the
				// call screen gets a null roomId.
				JSONObject extJson = JSON.parseObject(ext);
				if(extJson!=null){

					// Only an extension without a MessageType key is read. For example,
					// {"ext_conversation_id":"g1"} with no consult fields gives groupId g1 and
					// info null.
					if(!extJson.containsKey("MessageType")){
						groupId=extJson.getString("ext_conversation_id");
						String ext_consult_way=extJson.getString("ext_consult_way");
						String ext_question_type=extJson.getString("ext_question_type");
						if(!TextUtils.isEmpty(ext_consult_way)&&!TextUtils.isEmpty(ext_question_type)) {

							info = new ChatInfo(0, 0, 0, 0, 0, 0, 0, "", "", 0, 0, 0, 0, 0, "", "", "", 0, "", "", 0, "", "", 0, 0, "", 0, 0, 0, 0, 0, "", false, "", false, "", 0, 0, 0, 0, 0, 0, 0, 0, false, "", "");
							// A non-numeric consult way makes parseInt throw NumberFormatException
							// outside the try below.
							info.setConsultWay(Integer.parseInt(ext_consult_way));
							info.setQuestiontype(ext_question_type);
						}
					}


				}
				// Older Android versions, or an app already in the foreground, take the else
				// branch and start the call screen directly.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !EasyUtils.isAppRunningForeground(context)){
					//android 10以上 需要弹窗显示权限 点击进入到音视频界面
					try {
						if(Settings.canDrawOverlays(context)){
							startTargetActivity(context,from,type,headurl,nick,groupId,info);
						}else{
							Intent notifyIntent=null;
							String alertText = null;
							// Only the exact string video selects the video screen; null or any
							// other type falls through to audio.
							if ("video".equals(type)) {
								notifyIntent=new Intent(context, CallSingleVideoActivity.class);
								alertText = context.getString(R.string.alert_request_video, from);
							}else {
								notifyIntent=new Intent(context, CallAudioActivity.class);
								alertText = context.getString(R.string.alert_request_voice, from);
							}
							// The call runs in the NERtc channel of the conversation, joined after
							// answering (type 2).
							notifyIntent.putExtra("roomId", groupId).putExtra("type", 2).putExtra("GroupName", nick)
									.putExtra("isSingle", true)
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							EaseModule.getInstance().getNotifier().notify(notifyIntent,"共享律所",alertText);
						}
					}catch (Exception e){

					}
				}else{
					startTargetActivity(context,from,type,headurl,nick,groupId,info);
				}


				EMLog.d("CallReceiver", "app received a incoming call");
			}

		});


	}

	/*
	视频 语音接通
	 */
	private void startTargetActivity(Context context,String from,String type,String head,String nickName,String groupId, ChatInfo
			chatInfo){
		// Both intents set FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is
		// called from a receiver's non-Activity context. Only the audio intent sets isSingle.
		if ("video".equals(type)) {
			context.startActivity(new Intent(context, CallSingleVideoActivity.class).
					putExtra("roomId", groupId).putExtra("type", 2)
					.putExtra("GroupName",nickName)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			context.startActivity(new Intent(context, CallAudioActivity.class).
					putExtra("roomId", groupId).putExtra("type", 2)
					.putExtra("GroupName",nickName)
					.putExtra("isSingle", true)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}

	}

}
