package com.dalrator.sdk.engine;

import android.content.Context;
import android.os.Environment;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.FileTools;
import com.dalrator.sdk.ui.module.task.ErrLogTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostErrLog {
	
	static String crashLogDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/dalrator/dalratorCrash";
	// 读取本地储存卡崩溃日志目录下所有文件的路径
	private static List getPathFromSD(){
		List list = new ArrayList();
		File f = new File(crashLogDir);
		File[] files = f.listFiles();
		if (files == null) {
			return null;
		}
		for (int i = 0; i < files.length; i++) {
			list.add(files[i].getPath());
		}
		return list;
	}
	/**
	 * Only one crash file is uploaded per request; each success deletes it and re-enters this
	 * method, so files go out once each, one after another. A failed request ends the chain
	 * until the next call.
	 */
	public static void sendErrTask(Context context) {
		List pathlist = getPathFromSD();
		String errLogPath = null;
		if (pathlist != null && pathlist.size() > 0) {
			// Which file is taken first follows the order from listFiles, which is not sorted.
			errLogPath = (String) pathlist.get(0);
		}
		if (errLogPath != null) {
			final File uploaded = new File(errLogPath);
			String content = FileTools.readFromFile(context, errLogPath);
			ErrLogTask task = new ErrLogTask(context);
			task.setRequestUrl(DalratorConfSetting.CR_Error_Info, content);
			task.setTag(System.currentTimeMillis() + "error");
			task.setResponseListener(new DefaultResponseListener() {

				@Override
				public void onSuccess(String transKey, Object entity) {
					super.onSuccess(transKey, entity);
					uploaded.delete();
					PostErrLog.sendErrTask(context);
				}
			});
			task.executeLast();
		}
	}
}
