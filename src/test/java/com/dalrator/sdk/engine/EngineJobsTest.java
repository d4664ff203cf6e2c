/*
 * Robolectric tests of engine jobs run against the CloudServer test server, each starting the
 * activity through TestSupport first. Crash logs written to PostErrLog.crashLogDir are uploaded
 * one after another and deleted, and a failed upload stops the chain and keeps the files. The link
 * dialog's OK button pushes a LinkModule that loads the URL, and merchant images are fetched with
 * the secret header or fall back to a placeholder.
 */
package com.dalrator.sdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;

import com.dalrator.sdk.TestSupport;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.tools.merchants.MerchantsImage;
import com.dalrator.sdk.ui.module.LinkModule;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.stubs.CloudServer;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {
	/**
	 * Writes a crash log with the given text into the directory PostErrLog reads, creating the
	 * directory if needed, and returns the file so a test can check that it was removed.
	 */
	static File crash(String name, String text) throws Exception {
		File dir = new File(PostErrLog.crashLogDir);
		dir.mkdirs();
		File file = new File(dir, name);
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	@Test
	public void crashLogsGoOnceEachOneAfterAnother() throws Exception {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", "10011");
		// The server's error-log list is shared by the whole run, so the count is checked relative
		// to its size here.
		int before = CloudServer.errLogs.size();
		File a = crash("a.log", "崩溃 A"), b = crash("b.log", "崩溃 B");
		PostErrLog.sendErrTask(activity);
		// Both files gone means both were sent. waitForRequests with 0 returns at once, then
		// sleeps and idles so the last upload's callback can run.
		TestSupport.waitFor(() -> !a.exists() && !b.exists());
		TestSupport.waitForRequests("/errlog", 0);
		assertEquals(before + 2, CloudServer.errLogs.size());
		assertTrue(CloudServer.errLogs.contains("崩溃 A"));
		assertTrue(CloudServer.errLogs.contains("崩溃 B"));
		// A second run finds no files left, so the server count must stay at before + 2.
		PostErrLog.sendErrTask(activity);
		Thread.sleep(200);
		TestSupport.idle();
		assertEquals(before + 2, CloudServer.errLogs.size());
	}

	@Test
	public void aFailedUploadEndsTheChain() throws Exception {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", "10011");
		String url = DalratorConfSetting.CR_Error_Info;
		// Points uploads at a path the test expects to fail; finally restores the shared static
		// URL for the other tests.
		DalratorConfSetting.CR_Error_Info = DalratorConfSetting.SERVER + "/errlog-missing";
		try {
			File a = crash("c.log", "C"), b = crash("d.log", "D");
			int before = TestSupport.count("/errlog-missing");
			PostErrLog.sendErrTask(activity);
			TestSupport.waitForRequests("/errlog-missing", before + 1);
			Thread.sleep(200);
			TestSupport.idle();
			// Exactly one request, even after the wait and 200 ms more, means the second file was
			// never tried; both files stay on disk.
			assertEquals(before + 1, TestSupport.count("/errlog-missing"));
			assertTrue(a.exists() && b.exists());
			a.delete();
			b.delete();
		} finally {
			DalratorConfSetting.CR_Error_Info = url;
		}
	}

	@Test
	public void theLinkButtonOpensTheLinkScreen() {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", "10011");
		MousekeTools.showLinkDialog(activity, "去看看", "http://127.0.0.1:18089/page");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// OK must close the dialog and push a LinkModule as the second module, whose WebView, the
		// first child of module_content, has loaded the URL.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertTrue(!dialog.isShowing());
		assertTrue(TestSupport.top(activity) instanceof LinkModule);
		assertEquals(2, activity.getModuleCount());
		WebView webView = (WebView) ((android.view.ViewGroup) TestSupport.top(activity)
				.findViewById(ResourceIds.byName("R.id.module_content"))).getChildAt(0);
		assertEquals("http://127.0.0.1:18089/page", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void aMerchantImageLoadsFromTheServerAndNoImageShowsThePlaceholder() throws Exception {
		SpotliveTabBarRootActivity activity = TestSupport.start("module", "10011");
		final SpotliveImageView view = new SpotliveImageView(activity);
		MerchantsImage.showPimg(null, view);
		// With no image, the view holds the placeholder drawable created from its resource id.
		assertEquals(ResourceIds.byName("R.drawable.no_image_icone"), shadowOf(view.getDrawable()).getCreatedFromResId());

		MerchantsImage image = MerchantsImage.getMerchantsImage("{\"id\":\"img2\",\"ts\":\"5\"}");
		image.showPimgthumb(view);
		// Robolectric reports -1 once the drawable is not made from a resource, that is, once the
		// downloaded bitmap has replaced the placeholder.
		TestSupport.waitFor(() -> shadowOf(view.getDrawable()).getCreatedFromResId() == -1);
		assertEquals(32, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		CloudServer.Request request = TestSupport.lastRequest("/image/");
		// The thumbnail path is built from the image id and the configured background size, and
		// the request carries the secret key header.
		assertEquals("/image/img2/pimgthumb/" + DalratorConfSetting.backGroundImageSize + ".png", request.path);
		assertEquals(SpotLiveEngine.SecretKey, request.headers.get("aysecret"));
	}
}
