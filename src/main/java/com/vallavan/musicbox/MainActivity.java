/*
 * Wraps a Unity player activity with Android-side services: a MobiSage banner and interstitial
 * poster, an AppConnect offer wall and points balance, alert dialogs, one MediaPlayer for music,
 * storage folders and device IDs. UI work goes through handlers instead of running on the caller's
 * thread. onCreate sets the static mContext before setup posts the banner and poster builders,
 * because those runnables construct their ads with it. Points flow from getPoints in onResume to
 * getUpdatePoints, which stores the total in m_iReceiveAmount and posts UpdateAdsOffers to forward
 * it to Unity and spend it.
 */
package com.vallavan.musicbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallavan.AppConnect;
import com.vallavan.UpdatePointsNotifier;
import com.mobisage.android.MobiSageAdBanner;
import com.mobisage.android.MobiSageAdBannerListener;
import com.mobisage.android.MobiSageAdPoster;
import com.mobisage.android.MobiSageAdPosterListener;
import com.mobisage.android.MobiSageManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

public class MainActivity extends UnityPlayerActivity implements
		UpdatePointsNotifier {

	/**
	 * Codes dispatched by Msghandler. Only MSG_AD_VISIBLE, MSG_AD_INVISIBLE, MSG_ALERT and
	 * MSG_OFFERWALL_SHOW have a case there.
	 */
	private static final int MSG_AD_VISIBLE = 1;// 广告展现
	private static final int MSG_AD_INVISIBLE = 2;// 广告隐藏
	private static final int MSG_AD_SHOW = 3;// 广告展现
	private static final int MSG_ALERT = 4;// 提示框
	private static final int MSG_OFFERWALL_SHOW = 5;// Offerwall
	/**
	 * Static so the anonymous listeners and runnables can reach the activity. It stays null until
	 * onCreate assigns it.
	 */
	public static Activity mContext = null;
	private Handler mHandler = null;
	private Handler wHandler;
	/**
	 * Poster state. Only the listener built in createPoster writes these fields, and initPoster
	 * reads them.
	 */
	private boolean isPosterShowing = false;
	private int posterErrorCount = 0;
	private String isWhiteUser = "false";
	/**
	 * Stays null until the banner runnable posted by createBanner has run, so getAdWidth,
	 * getAdHeight and the visibility messages need that runnable to have run first.
	 */
	private RelativeLayout m_adView;
	/**
	 * A single player reused for every track. InitMusic resets it before loading a new file.
	 */
	private MediaPlayer m_MediaPlayer;
	private MobiSageAdPoster mPoster;
	private MobiSageAdBanner mBanner;
	/**
	 * Dialog text is stored in fields rather than in the Message. Two ShowInfo calls made before
	 * the handler runs therefore both show the text of the second call.
	 */
	private String m_strShowDlgTitle;
	private String m_strShowDlgInfo;
	private String m_strShowDlgButton;

	/**
	 * Runs on the thread that created the activity. The visibility changes and dialogs go through
	 * it so callers on other threads never touch views directly.
	 */
	final Handler Msghandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_ALERT: {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity.this);
				builder.setTitle(m_strShowDlgTitle);
				builder.setMessage(m_strShowDlgInfo);
				builder.setNegativeButton(m_strShowDlgButton,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();

			}
				break;
			case MSG_AD_VISIBLE:
				m_adView.setVisibility(View.VISIBLE);
				break;
			case MSG_AD_INVISIBLE:
				m_adView.setVisibility(View.INVISIBLE);
				break;
			case MSG_OFFERWALL_SHOW:
				AppConnect.getInstance(mContext).showOffers(mContext);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		m_MediaPlayer = new MediaPlayer();
		mHandler = new Handler();
		wHandler = new Handler();

		// Initialized before setup so MobiSage is ready when the posted banner and poster
		// runnables build their ads.
		MobiSageManager.getInstance().initMobiSageManager(MainActivity.this,
				"YOUR_MOBISAGE_PUBLISHER_ID");
		mContext = this;
		setup();
	}

	/**
	 * Reads the IS_WHITE_USER config on mHandler's thread. The offer wall opens only when the
	 * value is exactly "false".
	 */
	public void application() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				isWhiteUser = AppConnect.getInstance(MainActivity.this)
						.getConfig("IS_WHITE_USER");
				Log.i("AA", isWhiteUser);
				if (isWhiteUser.equals("false")) {
					AppConnect.getInstance(mContext).showOffers(mContext);
				}
			}
		});

	}

	@Override
	protected void onResume() {
		// Queries the balance on every resume. The result arrives later in getUpdatePoints or
		// getUpdatePointsFailed.
		AppConnect.getInstance(this).getPoints(this);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		AppConnect.getInstance(this).close();
		if (m_MediaPlayer != null) {
			m_MediaPlayer.release();
		}
		if (mBanner != null) {
			mBanner.destroyAdView();
			mBanner = null;
		}
		super.onDestroy();
	}

	/**
	 * 初始化
	 */
	private void setup() {
		// These two calls only post runnables, so the ads are built after onCreate returns, once
		// AppConnect below has been set up.
		createBanner();
		createPoster();

		AppConnect.getInstance("YOUR_APPCONNECT_APP_ID", "360", this);
		AppConnect.getInstance(this).setCrashReport(false);

	}

	/**
	 * 在接口中调用显示消息
	 */
	private void ShowInfo(String strTitle, String strInfo, String strButton) {
		m_strShowDlgTitle = strTitle;
		m_strShowDlgInfo = strInfo;
		m_strShowDlgButton = strButton;
		Message message = new Message();
		message.what = MSG_ALERT;
		Msghandler.sendMessage(message);

	}

	/**
	 * Both visibility toggles send a message instead of changing m_adView directly, so calls made
	 * from off the UI thread are safe for the view.
	 */
	public void setAdVisible() {
		Message message = new Message();
		message.what = MSG_AD_VISIBLE;
		Msghandler.sendMessage(message);
	}

	public void setAdInvisible() {
		Message message = new Message();
		message.what = MSG_AD_INVISIBLE;
		Msghandler.sendMessage(message);
	}

	public void setAdPos(int iLeft, int iTop, int iWidth, int iHeight) {
	}

	public void getRequst(boolean isadd) {
		Log.i("AA", "aaaaaaaaaaaaaaa: " + isadd);
	}

	/**
	 * Reads the view without going through the handler. Like getAdHeight, it returns 0 until the
	 * view has been laid out.
	 */
	public int getAdWidth() {
		return m_adView.getWidth();
	}

	public int getAdHeight() {
		return m_adView.getHeight();
	}

	public void showAdsOffers() {
		Message message = new Message();
		message.what = MSG_OFFERWALL_SHOW;
		Msghandler.sendMessage(message);
	}

	/**
	 * The directory checks and mkdirs calls repeat on every call.
	 */
	public String getSDPath() {
		// Returns the storage root with a trailing separator, or "" when there is none. For
		// example, "/sdcard" gives "/sdcard/" and ensures "/sdcard/VallaVan/MusicBox/" and its
		// sibling folders exist. mkdirs results are not checked.
		File SDFile = Environment.getExternalStorageDirectory();
		String strSDPath = "";
		if (SDFile == null) {
			strSDPath = "";
		} else {
			strSDPath = SDFile.getAbsolutePath() + File.separator;
			String strMusicBoxPath = strSDPath + "VallaVan" + File.separator
					+ "MusicBox" + File.separator;
			String strPicPath = strSDPath + "VallaVan" + File.separator + "Pic"
					+ File.separator;
			String strTempPath = strSDPath + "VallaVan" + File.separator + "Temp"
					+ File.separator;
			String strDataPath = strSDPath + "VallaVan" + File.separator + "Data"
					+ File.separator;
			String strGPYPath = strSDPath + "VallaVan" + File.separator + "GPY"
					+ File.separator;

			File FileMusicBoxPath = new File(strMusicBoxPath);
			if (!FileMusicBoxPath.exists()) {
				FileMusicBoxPath.mkdirs();

			}
			File FilePicPath = new File(strPicPath);
			if (!FilePicPath.exists()) {
				FilePicPath.mkdirs();
			}
			File FileTempPath = new File(strTempPath);
			if (!FileTempPath.exists()) {
				FileTempPath.mkdirs();
			}
			File FileDataPath = new File(strDataPath);
			if (!FileDataPath.exists()) {
				FileDataPath.mkdirs();
			}
			File FileGPYPath = new File(strGPYPath);
			if (!FileGPYPath.exists()) {
				FileGPYPath.mkdirs();
			}

		}
		return strSDPath;
	}

	public String getDevID() {
		DeviceIDFactory di = new DeviceIDFactory(this);
		return di.getDeviceID();
	}

	public String getUuid() {
		DeviceUuidFactory du = new DeviceUuidFactory(this);
		return du.getDeviceUuid();

	}

	/**
	 * reset returns the player to its idle state, which setDataSource requires. prepare loads the
	 * file synchronously. On failure the error is only logged, and the player may not be ready to
	 * play.
	 */
	public void InitMusic(String strFile) {
		try {
			m_MediaPlayer.reset();
			m_MediaPlayer.setDataSource(strFile);
			m_MediaPlayer.prepare();
		} catch (Exception ex) {
			Log.i("MusicException", ex.toString());
		}
	}

	/**
	 * PlayMusic and PauseMusic swallow every exception, so calling them in the wrong player state
	 * fails silently.
	 */
	public void PlayMusic() {
		try {
			m_MediaPlayer.start();
		} catch (Exception ex) {

		}
	}

	public void PauseMusic() {
		try {
			m_MediaPlayer.pause();
		} catch (Exception ex) {

		}
	}

	/**
	 * Only seeks to the start. A playing track keeps playing, and a paused one stays paused.
	 */
	public void RestartMusic() {
		try {
			m_MediaPlayer.seekTo(0);
		} catch (Exception ex) {

		}
	}

	/**
	 * After stop the player must be prepared again, so InitMusic has to run before PlayMusic will
	 * work.
	 */
	public void StopMusic() {
		try {
			m_MediaPlayer.stop();
		} catch (Exception ex) {

		}
	}

	/**
	 * Ends the whole process at once, so onDestroy cleanup such as releasing the player and banner
	 * does not run.
	 */
	public void U3DExit() {
		System.exit(0);
	}

	/**
	 * Written by getUpdatePoints and read, then zeroed, by UpdateAdsOffers on AdsHandler.
	 */
	private int m_iReceiveAmount = 0;

	final Handler AdsHandler = new Handler();
	// 定义一个更新任务。
	final Runnable UpdateAdsOffers = new Runnable() {
		@Override
		public void run() {
			Log.i("AA", "获得乐币1:" + m_iReceiveAmount);

			// The amount is sent as a string. Spending the same amount keeps the next query from
			// reporting it again. For example, a total of 30 sends "30", spends 30 and leaves the
			// field at 0.
			UnityPlayer.UnitySendMessage("Conf_Singleton",
					"onAppActivatedResponse", "" + m_iReceiveAmount);
			AppConnect.getInstance(MainActivity.this).spendPoints(
					m_iReceiveAmount, MainActivity.this);
			m_iReceiveAmount = 0;

		}
	};

	/*
	 * 表示成功地查询到虚拟货币的总量。
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.i("AA", "WAPS获得1:" + pointTotal);
		// A total of 0 or less triggers nothing, so Unity is only told about positive balances.
		if (pointTotal > 0) {

			m_iReceiveAmount = pointTotal;
			AdsHandler.post(UpdateAdsOffers);
		}

	}

	/*
	 * 表示查询虚拟货币失败。
	 */
	@Override
	public void getUpdatePointsFailed(String error) {
		Log.i("AA", "getUpdatePointsFailed: " + error);
	}

	public void initPoster() {
		Log.i("AA", "initPoster");
		// Rebuilds the poster only while none is showing and there have been fewer than 5
		// consecutive errors. Each error increments posterErrorCount, and a successful pre-show
		// resets it to 0.
		if (!isPosterShowing && posterErrorCount < 5) {
			createPoster();
		}
	}

	/**
	 * Each call builds a new poster and listener and replaces mPoster. An error or close retries
	 * through initPoster. After five errors in a row, posterErrorCount reaches 5 and initPoster
	 * stops rebuilding, and only a direct createPoster call builds another poster.
	 */
	public void createPoster() {
		Log.i("AA", "初始化插屏");
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				MobiSageAdPosterListener mMobiSageAdPosterListener = new MobiSageAdPosterListener() {

					@Override
					public void onMobiSagePosterPreShow() {
						Log.i("Poster", "onMobiSagePosterPreShow");
						isPosterShowing = true;
						posterErrorCount = 0;
					}

					@Override
					public void onMobiSagePosterError() {
						Log.i("Poster", "onMobiSagePosterError");
						isPosterShowing = false;
						posterErrorCount++;
						// Retries immediately from inside the error callback, and the limit in
						// initPoster stops the loop.
						initPoster();
					}

					@Override
					public void onMobiSagePosterClose() {
						Log.i("Poster", "onMobiSagePosterClose");
						isPosterShowing = false;
						initPoster();
					}

					@Override
					public void onMobiSagePosterClick() {

						Log.i("Poster", "onMobiSagePosterClick");
					}
				};

				mPoster = new MobiSageAdPoster(MainActivity.mContext);
				mPoster.setMobiSageAdPosterListener(mMobiSageAdPosterListener);

			}
		});
	}

	/**
	 * Shows whatever poster the most recent createPoster runnable stored.
	 */
	public void showPoster() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mPoster != null) {
					mPoster.show();
				}
				Log.i("AA", "调用显示插屏" + mPoster.toString());
			}
		});

	}

	/**
	 * Builds a full-screen vertical LinearLayout holding m_adView at full size, with the banner
	 * view pinned to the left at its own size.
	 */
	public void createBanner() {
		Log.i("AA", "初始化Banner");
		mHandler.post(new Runnable() {

			@Override
			public void run() {

				MobiSageAdBannerListener mMobiSageAdBannerListener = new MobiSageAdBannerListener() {
					// 广告条框展开

					@Override
					public void onMobiSageBannerShow(MobiSageAdBanner ad) {
						Log.i("Banner", "onMobiSageBannerShow");
					}

					// 广告条弹出初始页面

					@Override
					public void onMobiSageBannerPopupWindow(MobiSageAdBanner ad) {
						Log.i("Banner", "onMobiSageBannerPopupWindow");
					}

					// 广告条单击收回

					@Override
					public void onMobiSageBannerHideWindow(MobiSageAdBanner ad) {
						Log.i("Banner", "onMobiSageBannerHideWindow");
					}

					// 广告条收回

					@Override
					public void onMobiSageBannerHide(MobiSageAdBanner ad) {
						Log.i("Banner", "onMobiSageBannerHide");
					}

					// 广告条无法展示

					@Override
					public void onMobiSageBannerError(MobiSageAdBanner ad) {
						Log.i("Banner", "onMobiSageBannerError");
					}

					// 广告条被关闭

					@Override
					public void onMobiSageBannerClose(MobiSageAdBanner ad) {
						Log.i("Banner", "onMobiSageBannerClose");
					}

					// 广告条被单击

					@Override
					public void onMobiSageBannerClick(MobiSageAdBanner ad) {
						Log.i("Banner", "onMobiSageBannerClick");
					}
				};

				mBanner = new MobiSageAdBanner(MainActivity.mContext);
				mBanner.setAnimeType(1);
				mBanner.setAdRefreshInterval(4);
				mBanner.setMobiSageAdBannerListener(mMobiSageAdBannerListener);

				// initBanner
				LinearLayout mbottomLayout = new LinearLayout(
						MainActivity.mContext);
				mbottomLayout.setOrientation(LinearLayout.VERTICAL);
				// addContentView layers the new layout over the existing Unity content instead of
				// replacing it.
				MainActivity.this.addContentView(mbottomLayout,
						new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));

				RelativeLayout.LayoutParams adLp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				adLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				m_adView = new RelativeLayout(MainActivity.mContext);
				mbottomLayout.addView(m_adView, new ViewGroup.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

				m_adView.addView(mBanner.getAdView(), adLp);
				// The banner starts hidden and appears only after setAdVisible.
				m_adView.setVisibility(View.INVISIBLE);

			}
		});
	}

}
