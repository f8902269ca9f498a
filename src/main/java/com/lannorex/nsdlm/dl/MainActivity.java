/*
 * Connects a Channel_dl instance to the poem activity: onCreate registers it through
 * PayManager.setPay, and onResume, onPause and onDestroy forward to it after the base class has
 * run.
 */
package com.lannorex.nsdlm.dl;

import android.os.Bundle;

import com.gamebean.Ourplam.Channel.Channel_dl;
import com.gamebean.Ourplam.PayManager;

import org.quarolix.poem;

public class MainActivity extends poem {

	public Channel_dl m_Channel = new Channel_dl();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayManager.setPay(this, m_Channel);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		m_Channel.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		m_Channel.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		m_Channel.onDestroy();
	}
}
