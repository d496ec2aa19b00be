/*
 * Posted to the main-thread handler only after both bitmaps have decoded. It sets them into the
 * two screenshot views and prints any failure.
 */
package middle.school.checks.ActivityAds;

class BitmapUpdater implements Runnable {

	final remoteview.ImageLoadTask loadTask;

	BitmapUpdater(remoteview.ImageLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	public void run() {
		try {
			loadTask.image1View.setImageBitmap(loadTask.image1);
			loadTask.image2View.setImageBitmap(loadTask.image2);
		} catch (Exception ie) {
			ie.printStackTrace();
		}
	}
}
