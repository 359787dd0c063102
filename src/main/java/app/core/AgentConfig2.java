/*
 * Fills the one shared static AgentConfiguration from an application token, so every create call
 * overwrites the settings left by earlier calls; start hands an agent to AndroidAgent.install.
 */
package app.core;

public final class AgentConfig2 {
	public static Logger agent = LoggerFactory.getLogger();
	public static AgentConfiguration config = new AgentConfiguration();
	public static boolean started = false;
	public boolean enabled = true;
	public int logLevel = 3;

	private AgentConfig2(String str) {
		AgentConfiguration configuration = config;
		configuration.applicationToken = str;
		configuration.region = AgentConfiguration.parseRegion(str);
		// A token the parser maps to no region leaves both collector hosts unchanged; otherwise
		// the region fills the %s slot of each host template.
		if (configuration.region != null) {
			configuration.collectorHost = String.format("mobile-collector.%s.nr-data.net", new Object[]{configuration.region});
			configuration.crashCollectorHost = String.format("mobile-crash.%s.nr-data.net", new Object[]{configuration.region});
		}
	}

	public static AgentConfig2 create(String str) {
		return new AgentConfig2(str);
	}

	public static void start(AndroidAgent androidAgent) {
		AndroidAgent.install(androidAgent);
	}
}
