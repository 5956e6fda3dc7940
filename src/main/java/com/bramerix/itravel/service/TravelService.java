package com.bramerix.itravel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * <p>
 * Title: TravelService.java
 * </p>
 * 
 * <p>
 * Description:后台服务（started service，不提供绑定）
 * </p>
 *
 */
public class TravelService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
