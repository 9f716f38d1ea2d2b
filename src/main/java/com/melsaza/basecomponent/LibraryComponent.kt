/*
 * Holds process-wide state for the library, the Application and the client type, which init sets
 * and getInstance and getClientType read back. init must run first, because reading a lateinit
 * property before it is assigned throws. init also sets AutoSize to scale by screen width using
 * only the pt subunit, and on Android O and later it creates a high-importance notification
 * channel. It then initialises ActivityHelper and sets up FileDownloader with 15-second connect
 * and read timeouts. The two enums list the payment categories and client roles the app tells
 * apart.
 */
package com.melsaza.basecomponent

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.melsaza.basecomponent.core.ActivityHelper
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits

class LibraryComponent {
    enum class PayType(value: String) {
        VOICE("voice"),                 // 语音
        VIDEO("video"),                 // 视频
        ENGAGE("engage"),               // 聘请
        TIME("time"),                   // 计时
        CASE("case"),                   // 案件
        SPELLGROUP("spellgroup"),       // 拼团
        ACTIVITY("activity"),           // 活动
        STORE("store"),                 // 仓库
        BOOK("book"),                   // 预约
        NOTARY("notary"),               // 公证
        INVITEDEAL("inviteDeal"),
        SPACE("space")                  // 空间
    }

    enum class ClientType(value: String) {
        LAWYER("Lawyer"),                           // 律师
        CLIENT("Client"),                           // 客户
        PSYCHOLOGICAL("psychological"),             // 心理咨询
        EXPERT("Expert"),                           // 专家
        ADMINISTRATIVE_STAFF("AdministrativeStaff") // 运营人员
    }

    companion object {
        /**
         * JvmName renames the generated getter, which would otherwise be getInstance() and clash
         * on the JVM with the explicit getInstance() below; clientType is renamed the same way.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: Application            // Application 对象
        @get:JvmName("clientTypeValue")
        lateinit var clientType: ClientType           // app客户端的类型

        /**
         * instance, for callers that write LibraryComponent.getInstance().
         */
        fun getInstance(): Application = instance

        fun getClientType(): ClientType = clientType

        fun init(context: Application, buglyKey: String, type: ClientType) {
            clientType = type
            // This must be assigned before createNotification runs, because that method reads
            // instance to get the NotificationManager.
            instance = context
            // auto size
            val autoSizeConfig = AutoSizeConfig.getInstance()
            // Width is the reference dimension, so layouts scale with screen width whatever the
            // screen height.
            autoSizeConfig.setBaseOnWidth(true)
            // dp and sp adaptation are switched off, so only values in the pt subunit are rescaled
            // and dp or sp sizes keep their system meaning.
            autoSizeConfig.unitsManager.setSupportSP(false)
            autoSizeConfig.unitsManager.setSupportDP(false)
            autoSizeConfig.unitsManager.setSupportSubunits(Subunits.PT)
            // notification
            createNotification()
            ActivityHelper.init(context)
            // Both timeouts are in milliseconds, so 15000 means 15 seconds for connecting and for
            // reading.
            FileDownloader.setupOnApplicationOnCreate(context)
                .connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration()
                    .connectTimeout(15000)
                    .readTimeout(15000)))
                .commit()
        }

        private fun createNotification() {
            // NotificationChannel exists only from API 26, and older versions post notifications
            // without a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notifications posted to this channel must use the id "system"; calling this
                // again on a later init with the same id does not create a second channel.
                val notificationChannel = NotificationChannel("system", "系统消息", NotificationManager.IMPORTANCE_HIGH)
                (instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
            }
        }

        fun initBugly(context: Application, buglyKey: String) {
        }
    }
}
