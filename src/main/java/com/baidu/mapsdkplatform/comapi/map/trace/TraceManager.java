/*
 * Manages trace overlays drawn on one map view. A constructor attaches a new TraceLayer to a
 * surface or texture view and records the view kind in viewType. registerMessageHandlers must run
 * before addTraceOverlay, since it creates the listener each overlay receives and routes native
 * messages 65302 and 65303 to TraceHandler. Adding hands the overlay to an executor task;
 * drawTrace converts its points to Mercator GeoPoints, builds an af item with style and animation
 * settings, and adds it to traceLayer. destroy unregisters the handler, detaches the layer and
 * sets the destroyed flag.
 */
package com.baidu.mapsdkplatform.comapi.map.trace;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapsdkplatform.comapi.map.BaseMap;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.j;
import com.baidu.platform.comapi.util.k;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class TraceManager {
    private MapSurfaceView surfaceView;
    private MapTextureView textureView;
    BaseMap baseMap;

    /**
     * Stays null when a constructor got a null view, so clearTrace, restartTrace and drawTrace
     * then return without doing anything.
     */
    TraceLayer traceLayer;

    /**
     * Trace参数监听器
     */
    private TraceListener overlayListener;
    /**
     * TraceOverlay动画监听器
     */
    private TraceAnimationListener animationListener;

    /**
     * One instance serves both message ids, so the unregister calls in destroy match the
     * registrations.
     */
    private TraceHandler messageHandler = new TraceHandler();

    /**
     * 1、SurfaceView加载
     * 2、TextureView加载
     *
     */
    private int viewType = 1;

    /**
     * Volatile so a thread calling isDestroyed sees the flag written by destroy on another thread.
     */
    private volatile boolean destroyed = false;

    /**
     * A null view leaves every field unset and viewType at 1.
     */
    public TraceManager(MapSurfaceView mapSurfaceView) {
        if (mapSurfaceView == null) {
            return;
        }
        traceLayer = new TraceLayer();
        this.surfaceView = mapSurfaceView;
        baseMap = mapSurfaceView.getBaseMap();
        surfaceView.addOverlay(traceLayer);
        traceLayer.SetOverlayShow(true);
        viewType = 1;
    }

    public TraceManager(MapTextureView mapTextureView) {
        if (mapTextureView == null) {
            return;
        }
        traceLayer = new TraceLayer();
        this.textureView = mapTextureView;
        baseMap = mapTextureView.getBaseMap();
        textureView.addOverlay(traceLayer);
        traceLayer.SetOverlayShow(true);
        viewType = 2;
    }

    /**
     * 注册接受JNI层消息的消息处理器。
     *      1、轨迹动画监听器，通过消息返回当前动画的进度
     *      2、轨迹点位监听器，通过消息返回当前点位的经纬度坐标。
     *
     */
    public void registerMessageHandlers() {
        // Overlays added before this call get a null mListener, because addTraceOverlay copies
        // this field as it is at that moment.
        overlayListener = new TraceListenerImpl(this);
        // 注册JNI层响应的所有消息通道,JNI层回传消息，并转发给对应的监听器
        MessageProxy.registerMessageHandler(65302, messageHandler);
        // Both ids share the handler; TraceHandler.a tells them apart by msg.what.
        MessageProxy.registerMessageHandler(65303, messageHandler);
    }

    public TraceOverlay addTraceOverlay(TraceOptions options) {
        if (options == null) {
            return null;
        }
        // 把一个overlay添加到地图上.
        TraceOverlay overlay = options.getOverlay();
        // The listener is assigned before the task is queued, so it is already set when the task
        // runs.
        overlay.mListener = overlayListener;
        // Drawing happens later on the executor; the returned overlay may not be on the map yet.
        k.b().execute(new AddTraceTask(this, overlay));
        return overlay;
    }

    /**
     * Tears down the whole manager, not just one overlay, and returns false in every case.
     */
    private boolean destroyIfValid(TraceOverlay overlay) {
        if (overlay != null && traceLayer != null) {
            destroy();
        }
        return false;
    }

    /**
     * 从地图上删去全部TraceOverlay.
     */
    public void clearTrace() {
        if (traceLayer == null) {
            return;
        }
        traceLayer.clear();
        // Refresh after clearing so the layer redraws without the removed items.
        traceLayer.refresh();
    }

    /**
     * 重启已经停止动画的TraceOverlay
     */
    final void restartTrace(TraceOverlay trace) {
        // Clearing removes every trace in the layer, not only this one, before the redraw is
        // queued.
        if (trace != null && traceLayer != null) {
            // 首先移除之前的轨迹
            traceLayer.clear();
            // 绘制轨迹
            k.b().execute(new DrawTraceTask(this, trace));
        }
    }

    /**
     * 使用地图sdk的内部类af重新绘制TraceOverlay.
     */
    final void drawTrace(TraceOverlay trace) {
        if (traceLayer == null || trace == null)
            return;
        // 首先设置动画参数
        boolean isTraceAnimate = trace.isAnimate();
        int animationTime = trace.getAnimationDuration();
        int progrss = trace.getAnimationTime();
        int inteplationType = trace.getAnimationType();
        // Progress (getAnimationTime) is passed before duration, matching setAnimation's parameter
        // order.
        traceLayer.setAnimation(isTraceAnimate, progrss, animationTime, inteplationType);
        // 设置跟踪轨迹时是否旋转
        boolean isFollowTracePoint = trace.isRotateWhenTrack();
        traceLayer.setRotateWhenTrack(isFollowTracePoint);

        // 生成轨迹项
        af traceLayerItem = new af(new ao()
                .a(0xFF0EFF96).b(14));

//      轨迹点
        traceLayerItem.a(convertPoints(trace));
        // 设置线条样式
        traceLayerItem.a(
                new aq().d(0xFFFFFFFF).a(trace.getColor()).
                        b(trace.getWidth()));
//      轨迹过程中线条、胖点移动
        boolean isTrackMove = trace.isTrackMove();
        traceLayerItem.c = isTrackMove;
        boolean isTraceUpdate = trace.isPointMove();
        traceLayerItem.d = isTraceUpdate;
        traceLayerItem.a(isTraceAnimate, progrss, inteplationType);

        // 轨迹点图标添加
        if (trace.getIcon() != null) {
            // The icon is sent as a bundle of raw pixels and set on the layer before the item is
            // added.
            Bundle bundle = bitmapToBundle(trace.getIcon().getBitmap());
            traceLayer.setParam(bundle);
        }
        // 添加轨迹
        traceLayer.addTraceItem(traceLayerItem);
    }

    /**
     * 将LatLng 构建为 MapSDK 内部需要的类型，方便在地图上显示
     *
     */
    private List<GeoPoint> convertPoints(TraceOverlay trace) {
        if (trace == null || trace.getPoints() == null)
            return null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // 转换为墨卡托坐标
        List<GeoPoint> traceList = new ArrayList<>();
        for (LatLng point : trace.getPoints()) {
            // Points keep their input order; a null point list returns null, which goes to af.a
            // unchanged.
            traceList.add(CoordUtil.ll2mc(point));
            builder.include(point);
        }
        return traceList;
    }

    private Bundle bitmapToBundle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("image_width", bitmap.getWidth());
        bundle.putInt("image_height", bitmap.getHeight());
        // Sized at four bytes per pixel, so a 10x10 bitmap needs 400 bytes; copyPixelsToBuffer
        // throws if the bitmap's pixel data is larger than this.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getWidth()
                * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(buffer);
        byte[] data = buffer.array();
        bundle.putByteArray("image_data", data);
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable the image_hashcode key is simply left out of the bundle.
        if (null != digest) {
            digest.update(data, 0, data.length);
            byte[] mdbytes = digest.digest();

            // convert the byte to hex format
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < mdbytes.length; i++) {
                // Adding 0x100 then dropping the first char keeps a leading zero: byte 0x0A gives
                // "10a", then "0a".
                sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16)
                        .substring(1));
            }
            bundle.putString("image_hashcode", sb.toString());
        }
        return bundle;
    }

    public void destroy(){
        // 解除注册JNI层发来的各种消息的消息处理器
        MessageProxy.unRegisterMessageHandler(
                65302, messageHandler);
        MessageProxy.unRegisterMessageHandler(
                65303, messageHandler);
        // Removes the layer from whichever view the constructor stored.
        if (viewType == 1 && surfaceView != null) {
            surfaceView.removeOverlay(traceLayer);
        } else if (viewType == 2 && textureView != null) {
            textureView.removeOverlay(traceLayer);
        }

        if (animationListener != null) {
            animationListener = null;
        }
        // traceLayer is not cleared here; only the flag marks the manager as finished.
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setAnimationListener(TraceAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * 处理JNI层回传的各种消息的消息处理器
     *
     */
    private class TraceHandler extends j {

        /**
         * Bound to the main looper, so every listener callback runs on the UI thread.
         */
        TraceHandler() {
            // 在主线程处理消息
            super(Looper.getMainLooper());
        }

        /**
         * 当jni发来的各种消息的时候，一一处理各种消息
         */
        @Override
        public void a(Message msg) {
            switch (msg.what) {
                case 65302:
                    // Progress in 1..1000 is integer-divided by 10, e.g. 555 gives 55 and 1000
                    // gives 100; values outside the range are dropped.
                    if (msg.arg1 > 0 && msg.arg1 <= 1000 && animationListener != null) {
                        animationListener.onTraceAnimationUpdate(msg.arg1 / 10);
                    }
                    // Finish is signalled by arg2 == 1 and can arrive in the same message as a
                    // progress value.
                    if (msg.arg2 == 1 && animationListener != null) {
                        animationListener.onTraceAnimationFinish();
                    }
                    break;
                case 65303:
                    if (animationListener != null) {
                        LatLng mLatlng = CoordUtil.mc2ll(
                                new GeoPoint(msg.arg2 / 100.f, msg.arg1 / 100.f));
                        animationListener.onTraceUpdatePosition(mLatlng);
                    }
                // The 65303 case falls through to here, which only breaks, so the fall-through has
                // no effect.
                default:
                    break;
            }
        }
    }

}
