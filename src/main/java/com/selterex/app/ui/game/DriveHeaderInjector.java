/*
 * Interface the view's component must implement so that inject can fill the drive header.
 */
package com.selterex.app.ui.game;

public interface DriveHeaderInjector {
	void injectDriveHeaderView(DriveHeaderView view);
}
