package com.lanbebex.utils.ui;

/**
 * Receives, on the main thread, the progress and the outcome of the BasicTask with the given id.
 */
public interface BasicTaskListener {

	/**
	 * The id lets one listener tell apart the several tasks it follows.
	 */
	public void onTaskSuccess(int id, BasicTaskResponse response);

	public void onTaskFailure(int id, BasicTaskResponse response);

	public void onShowTaskProgress(int id);

	public void onHideTaskProgress(int id);
}
