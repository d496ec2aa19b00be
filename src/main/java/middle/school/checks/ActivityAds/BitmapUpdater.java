package middle.school.checks.ActivityAds;

class BitmapUpdater implements Runnable {

	final middle.school.checks.ActivityAds.ImageLoadTask loadTask;

	BitmapUpdater(middle.school.checks.ActivityAds.ImageLoadTask loadTask) {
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
