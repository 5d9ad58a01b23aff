package com.project.ypfkidses;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.File;

import stubs.gdata.GDataServer;

/**
 * Starts the YouTube feed stand-in before the tests run and stops it after (surefire's listener).
 * Its key store is the tests' trust store.
 */
public class StubServerListener extends RunListener {

	private GDataServer server;

	@Override
	public void testRunStarted(final Description description) throws Exception {
		if (server == null) {
			server = new GDataServer(new File("stubs/gdata"));
			server.start(80, 443, new File(System.getProperty("javax.net.ssl.trustStore")),
					System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
		}
	}

	@Override
	public void testRunFinished(final Result result) {
		server.stop();
		server = null;
	}
}
