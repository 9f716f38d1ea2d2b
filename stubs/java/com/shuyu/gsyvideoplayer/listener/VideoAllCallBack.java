// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served here: the player
// callback type (the project only clears it).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
