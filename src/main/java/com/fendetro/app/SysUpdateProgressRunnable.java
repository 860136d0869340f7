/*
 * Copies the download task's running byte count into the update activity's progress bar, once for
 * each chunk the task posts.
 */
package com.fendetro.app;

final class SysUpdateProgressRunnable implements Runnable {
	private ApkDownloadTask task;

	SysUpdateProgressRunnable(ApkDownloadTask task) {
		this.task = task;
	}

	public void run() {
		task.activity.progressBar.setProgress(task.activity.downloadedBytes);
	}

}
