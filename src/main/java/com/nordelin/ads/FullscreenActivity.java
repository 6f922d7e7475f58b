/*
 * Hosts a fullscreen ad. It reads the AdConfiguration from the launching intent and builds a black
 * root layout holding an AdView. Playback and lifecycle events go to a FullscreenManager that the
 * activity creates in onCreate and destroys in onDestroy.
 */
package com.nordelin.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * An activity responsible for displaying fullscreen ads.
 */
public class FullscreenActivity extends Activity {

	// Fullscreen Manager
	private FullscreenManager fullscreenManager;

	// Fullscreen Ad View
	private AdView adView;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		// The launcher must put a serialized AdConfiguration under "AD_CONFIGURATION"; it is read
		// here without a null check.
		AdConfiguration adConfig = (AdConfiguration) intent.getSerializableExtra("AD_CONFIGURATION");

		// Inside this activity, sound is forced on and the ad's own fullscreen flag is turned off.
		adConfig.getVastAd().setFullscreenEnabled(false);
		adConfig.getPlacementInfo().setSoundEnabled(true);

		// 「もっと見る」かを示す変数を用意（「もっと見る」時は最初の再生を行わない）
		boolean firstPlay = true;
		// In "play more" mode the skip offset becomes 0 and firstPlay is false, so the manager
		// treats completion as a click-through.
		if(intent.getBooleanExtra("PLAY_MORE", false)){
			// メッセージ表示を行わないようにする
			adConfig.getPlacementInfo().setSkipOffset(0);
			firstPlay = false;
		}

		// AdManager のブロードキャストIDを取得する
		long broadcastIdentifier = intent.getLongExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", -1L);

		// Content View (Root View) を用意する
		FrameLayout adLayout = new FrameLayout(this);
		adLayout.setBackgroundColor(Color.BLACK);
		setContentView(adLayout, new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT));

		// インターステーシャルの管理を行うクラス
		fullscreenManager = new FullscreenManager(this, adConfig, broadcastIdentifier ,firstPlay);

		// Create AdView
		adView = new AdView(fullscreenManager, this);
		adLayout.addView(adView);

		// コントロールバーを強制的に見せる
		if(intent.getBooleanExtra("PLAY_MORE", false)){
			adView.setCloseButtonHidden(false);
			adView.showCloseButton();
			adView.setLinkTextHidden(false);
			adView.showLinkText();
		}
	}

	@Override
	protected void onDestroy() {
		// The manager is destroyed before super, which exits fullscreen and unregisters its finish
		// receiver.
		fullscreenManager.destroy();
		super.onDestroy();
	}
}
