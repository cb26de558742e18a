/*
 * Runs as a foreground service that draws a crosshair overlay and a small control menu above other
 * apps through WindowManager. Shared state lives in CrossHairManager. onCreate builds both
 * overlays and their layout params, then collects two flows on the main thread: one restyles the
 * drawn crosshair, the other adds, removes, moves or resizes the overlays. The isPresetAdded,
 * isCustomAdded and isMenuAdded flags record what is attached, so removals and updates only touch
 * attached views. onStartCommand posts the notification that keeps the service in the foreground.
 */
package com.lansadex.module_crosshair

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.AppUtils
import com.lansadex.lib_base.recycler.getDp
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_crosshair.databinding.LayoutCrosshairMenuBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CrossHairService : Service() {

	companion object {
		private const val NOTIFICATION_CHANNEL_ID = "悬浮窗服务"
		private const val NOTIFICATION_CHANNEL_NAME = "悬浮窗服务"
		private const val NOTIFICATION_ID = 2

		fun start(context: Context){
			// The notification permission is set up through PermissionBuilder before the service
			// is started.
			PermissionBuilder(android.Manifest.permission.POST_NOTIFICATIONS)
				.setMessage(android.Manifest.permission.POST_NOTIFICATIONS,"用于在通知栏显示悬浮窗的运行状态")
				.build(context)
			// startForegroundService obliges the service to call startForeground soon after
			// starting, which onStartCommand does.
			context.startForegroundService(Intent(context, CrossHairService::class.java))
		}
		fun stop(context: Context){
			context.stopService(Intent(context, CrossHairService::class.java))
		}
	}

	/**
	 * Assigned in onCreate, before any add, update or remove call uses it.
	 */
	private lateinit var windowManager: WindowManager

	var presetView: ImageView? = null
	var customView: CrossHairView? = null

	/**
	 * Removing a view that WindowManager does not hold throws, so these flags gate every
	 * removeView and updateViewLayout call.
	 */
	private var isPresetAdded = false
	private var isCustomAdded = false
	var menuBinding: LayoutCrosshairMenuBinding? = null

	// 悬浮窗布局参数
	lateinit var params: WindowManager.LayoutParams

	private var isMenuAdded = false

	/**
	 * Read once in onCreate; every position is a fraction of these sizes.
	 */
	var screenWidth: Int = 0
	var screenHeight: Int = 0

	// 初始化悬浮窗布局参数
	private fun createWindowParams(): WindowManager.LayoutParams {
		val params =
			WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,  // 宽度
				WindowManager.LayoutParams.WRAP_CONTENT, // 高度
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, // 悬浮窗类型
				// 悬浮窗行为
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or // 不获取焦点
						WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, // 禁止触摸（不响应任何触摸事件）
				PixelFormat.TRANSPARENT // 透明背景
			)
		params.gravity = Gravity.TOP or Gravity.START  // 初始位置

		// The crosshair is centred on the fractional point. For example, with screenWidth 1080,
		// xPosition 0.5 and getDp(size) of 120, x = 540 - 60 = 480.
		params.x = (screenWidth *  CrossHairManager.xPosition).roundToInt() - getDp(CrossHairManager.size) / 2
		params.y = (screenHeight *  CrossHairManager.yPosition).roundToInt() - getDp(CrossHairManager.size) / 2

		return params
	}
	// 初始化菜单悬浮窗布局参数
	private fun createMenuWindowParams(): WindowManager.LayoutParams {
		val params =
			WindowManager.LayoutParams(
				getDp(160),  // 宽度
				getDp(200), // 高度
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, // 悬浮窗类型
				// 悬浮窗行为
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, // 不获取焦点
				PixelFormat.TRANSPARENT // 透明背景
			)


		params.gravity = Gravity.TOP or Gravity.START  // 初始位置

		// The menu sits at 8% and 10% of the screen. For example, 1080 * 0.08 rounds to 86.
		params.x = (screenWidth * 0.08f).roundToInt()
		params.y = (screenHeight * 0.1f).roundToInt()

		return params
	}

	// 初始化悬浮窗视图和布局参数
	override fun onCreate() {
		super.onCreate()
		CrossHairManager.running = true

		// 初始化 WindowManager
		windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

		// 获取初始屏幕宽度和高度
		val displayMetrics = DisplayMetrics()
		windowManager.defaultDisplay.getMetrics(displayMetrics)
		screenWidth = displayMetrics.widthPixels
		screenHeight = displayMetrics.heightPixels


		params = createWindowParams()
		// Replaces WRAP_CONTENT with a square of the configured size. The same params object is
		// shared by both crosshair views.
		params.height = getDp(CrossHairManager.size)
		params.width = getDp(CrossHairManager.size)

		customView = CrossHairView(this)
		customView?.let { it.thickness = getDp(CrossHairManager.params.value.thickness) }
		customView?.let { it.borderWidth = getDp(CrossHairManager.params.value.borderWidth) }
		customView?.let { it.color = CrossHairManager.params.value.color }
		presetView = ImageView(this)
		// A negative presetPosition selects the drawn CrossHairView; otherwise it indexes the img
		// resource list.
		if (CrossHairManager.presetPosition >= 0) {
			presetView?.setImageResource(CrossHairManager.img[CrossHairManager.presetPosition])
		}
		menuBinding =
			LayoutCrosshairMenuBinding.bind(
				LayoutInflater.from(this).inflate(R.layout.layout_crosshair_menu, null, false)
			)
		val menuParams = createMenuWindowParams()


		// These handlers only change CrossHairManager state; the overlay moves when the matching
		// CrossHairChange reaches the collector below. Each step is 1% of the screen, for example
		// 10.8 px on a 1080-wide screen.
		menuBinding!!.ivTop.setOnClickListener {
			CrossHairManager.yPosition -= 0.01f
		}
		menuBinding!!.ivBottom.setOnClickListener {
			CrossHairManager.yPosition += 0.01f
		}
		menuBinding!!.ivLeft.setOnClickListener {
			CrossHairManager.xPosition -= 0.01f
		}

		menuBinding!!.ivRight.setOnClickListener {
			CrossHairManager.xPosition += 0.01f
		}
		menuBinding!!.ivReset.setOnClickListener {
			CrossHairManager.reset()
		}
		menuBinding!!.tvBig.setOnClickListener {
			CrossHairManager.size++
		}
		menuBinding!!.tvSmall.setOnClickListener {
			CrossHairManager.size--
		}
		menuBinding!!.tvClose.setOnClickListener {
			CrossHairManager.menuVisible = false
		}
		println("已启动")
		// Views must be touched on the main thread, so both collectors switch to Dispatchers.Main
		// even though the scope defaults to Dispatchers.Default.
		scope.launch(Dispatchers.Main) {
			CrossHairManager.params.collect {
				customView?.let { view -> view.thickness = getDp(it.thickness) }
				customView?.let { view -> view.borderWidth = getDp(it.borderWidth) }
				customView?.let { view -> view.color = it.color }
			}
		}
		scope.launch(Dispatchers.Main) {
			CrossHairManager.changeFlow.collect {
				println(it)
				when (it) {
					is CrossHairChange.Visible -> {
						if (it.value) {
							// Removing first keeps at most one of the preset and custom views
							// attached before the selected one is added.
							removeView(windowManager)
							if (CrossHairManager.presetPosition < 0) {
								addCustom(windowManager)
							} else {
								addPreset(windowManager)
							}
						} else {
							removeView(windowManager)
						}
					}
					is CrossHairChange.MenuVisible -> {
						if (it.value) {
							windowManager.addView(menuBinding!!.root, menuParams)
						} else if (isMenuAdded) {
							windowManager.removeView(menuBinding!!.root)
						}
						// Records the requested state so onDestroy and later hide events know
						// whether the menu is attached.
						isMenuAdded = it.value
					}
					is CrossHairChange.PresetPosition -> {
						if (CrossHairManager.presetPosition < 0) {
							// The stored style is reapplied before re-adding the custom view, so
							// it matches the current params value.
							customView?.let { view ->
								view.thickness = getDp(CrossHairManager.params.value.thickness)
								view.borderWidth = getDp(CrossHairManager.params.value.borderWidth)
								view.color = CrossHairManager.params.value.color
							}
							removeView(windowManager)
							addCustom(windowManager)
						} else {
							presetView?.setImageResource(CrossHairManager.img[it.value])
							removeView(windowManager)
							addPreset(windowManager)
						}

					}
					is CrossHairChange.XPosition -> {
						// Uses the current params.width rather than recomputing it from size, so
						// the centre offset matches what is on screen.
						params.x =(screenWidth *  it.value).roundToInt() - params.width / 2
						update(windowManager)
					}
					is CrossHairChange.YPosition -> {
						params.y = (screenHeight *  it.value).roundToInt() - params.height / 2
						update(windowManager)
					}

					is CrossHairChange.Size -> {
						// x and y are not recomputed here, so the top-left corner stays fixed
						// while the size changes.
						params.width = getDp(it.value)
						params.height = getDp(it.value)
						update(windowManager)
					}
					is CrossHairChange.Alpha -> {
						presetView?.alpha = it.value
						customView?.alpha = it.value
					}
				}
			}
		}

	}

	/**
	 * Adds the drawn crosshair using the shared params. The flag makes a repeated call do nothing.
	 */
	internal fun addCustom(manager: WindowManager) {
		if (!isCustomAdded) {  // 防止重复添加
			windowManager.addView(customView, params)
			isCustomAdded = true
		}
	}

	internal fun addPreset(manager: WindowManager) {
		if (!isPresetAdded) {  // 防止重复添加
			windowManager.addView(presetView, params)
			isPresetAdded = true
		}
	}

	/**
	 * Applies any change to the shared params to whichever crosshair view is attached.
	 */
	internal fun update(manager: WindowManager) {
		if (isPresetAdded) {
			windowManager.updateViewLayout(presetView, params)  // 用新参数刷新视图
		}
		if (isCustomAdded) {
			windowManager.updateViewLayout(customView, params)  // 用新参数刷新视图
		}
	}

	/**
	 * Detaches both crosshair views if attached and clears their flags, so a later add call works
	 * again.
	 */
	internal fun removeView(manager: WindowManager) {
		if (isPresetAdded) {
			windowManager.removeView(presetView)  // 移除旧视图
			isPresetAdded = false
		}
		if (isCustomAdded) {
			windowManager.removeView(customView)  // 移除旧视图
			isCustomAdded = false
		}
	}

	// 销毁时移除视图
	override fun onDestroy() {
		super.onDestroy()
		presetView?.let {
			if (isPresetAdded) {
				windowManager.removeView(it) // 移除视图
			}
		}
		customView?.let {
			if (isCustomAdded) {
				windowManager.removeView(it)
			}
		}
		if (isMenuAdded) {
			windowManager.removeView(menuBinding!!.root)
		}
		scope.cancel()
		CrossHairManager.apply {
			visible = false
			menuVisible = false
			running = false
		}
	}

	/**
	 * Property initializers run at construction, so the scope exists before onCreate launches into
	 * it, even though it is declared after onCreate.
	 */
	private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

	override fun onBind(intent: Intent): IBinder? = null

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// Runs on every start command; creating a channel with an existing ID does not create a
		// duplicate channel.
		createNotificationChannel()
		// 创建通知
		val notification: Notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
			.setSmallIcon(R.drawable.app_icon) // 设置通知小图标
			.setContentTitle("${AppUtils.getAppName()}-悬浮窗服务")
			.setContentText("悬浮窗服务运行中,请勿退出软件")
			.setAutoCancel(false)
			.build()

		// Promotes the service to the foreground with the notification, as startForegroundService
		// requires.
		startForeground(NOTIFICATION_ID, notification)

		// 被系统杀死后会重新创建 Service
		return START_STICKY
	}

	/**
	 * Builds the channel that the foreground notification is posted to.
	 */
	private fun createNotificationChannel(){
		val channel = NotificationChannel(
			NOTIFICATION_CHANNEL_ID,
			NOTIFICATION_CHANNEL_NAME,
			NotificationManager.IMPORTANCE_DEFAULT
		).apply {
			description = "用于通知悬浮窗显示状态"
		}
		// 注册通知渠道
		val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.createNotificationChannel(channel)
	}
}
