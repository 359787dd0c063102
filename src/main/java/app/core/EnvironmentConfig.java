package app.core;

/**
 * The CAE/CAC switch: the environment whose hosts every endpoint table chooses (AppConfig and
 * AppConfig2 take theirs from here).
 */
public final class EnvironmentConfig {

    public static final EnvironmentConfig instance = new EnvironmentConfig();

    public Environment environment = Environment.CAC;
}
