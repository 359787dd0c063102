/*
 * Switches the shared configuration between two environments and checks the URLs ApiConfig builds
 * for each. The original environment is restored afterwards.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The CAE/CAC switch picks the host of every full endpoint URL. */
public class ApiConfigTest {

    @Test
    public void acceptanceEnvironmentSelectsTheCaeHostAndAnyOtherTheCacHost() {
        AppConfig2 config = AppConfig2.getConfig().getValue();
        Environment2 before = config.environment;
        // The config is a shared object. The finally block restores the saved environment even
        // when an assertion fails, so later tests keep their original host.
        try {
            config.environment = Environment2.CAE;
            assertEquals("https://cae.mesh.api.insurer.example/v2/mobile/oauth/ca/revoke", ApiConfig.getOauthRevokeUrl());
            config.environment = Environment2.CAC;
            assertEquals("https://cac.mesh.api.insurer.example", ApiConfig.getBaseUrl());
        } finally {
            config.environment = before;
        }
    }
}
