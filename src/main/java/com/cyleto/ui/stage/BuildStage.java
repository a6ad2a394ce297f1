/*
 * Template base class: the public buildStage method returns whatever window the subclass's
 * createStage builds.
 */
package com.cyleto.ui.stage;

import javafx.stage.Stage;

public abstract class BuildStage 
{
	public Stage buildStage()
	{
	Stage stage = createStage();
	return stage;
	}

	protected abstract Stage createStage();
}
