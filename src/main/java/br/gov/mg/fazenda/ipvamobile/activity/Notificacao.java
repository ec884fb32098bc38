/*
 * Shows a notification's details: iniciar copies the message, type and renavam from the intent
 * extras, and the page reads them back through the getters, each of which returns an empty string
 * instead of null.
 */
package br.gov.mg.fazenda.ipvamobile.activity;

import android.content.Intent;
import android.os.Bundle;

public class Notificacao extends HTML5MobileActivityAb {
	private String message;
	private String renavam;
	private String type;

	@Override
	protected String getArquivoHtml() {
		return "file:///android_asset/notificacao.html";
	}

	private void instanceValues(Bundle parameterCollection) {
		if (parameterCollection.containsKey("notificationMessage")) {
			// Each value is optional; a missing key leaves its field null.
			message = (String) parameterCollection.getSerializable("notificationMessage");
		}

		if (parameterCollection.containsKey("notificationType")) {
			type = (String) parameterCollection.getSerializable("notificationType");
		}

		if (parameterCollection.containsKey("notificationRenavam")) {
			renavam = (String) parameterCollection.getSerializable("notificationRenavam");
		}
	}

	@Override
	public String iniciar() {
		Bundle parameterCollection = getIntent().getExtras();

		if (parameterCollection != null) {
			instanceValues(parameterCollection);
		} else {
			// Without extras it opens the main screen but still returns "true", so this page loads
			// too, with empty values.
			startActivity(new Intent(this, ActivityMain.class));
		}

		return "true";
	}

	public String getNotificationMessage() {
		return (message == null) ? "" : message;
	}

	public String getNotificationType() {
		return (type == null) ? "" : type;
	}

	public String getNotificationRenavam() {
		return (renavam == null) ? "" : renavam;
	}
}
