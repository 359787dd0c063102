package app.core;

/**
 * Shared stateless factory supplier for the options view model.
 */
final class ReimbursementOptionsFactoryHolder
extends Lambda
implements Function0 {
	public static final ReimbursementOptionsFactoryHolder INSTANCE = new ReimbursementOptionsFactoryHolder();

	@Override
	public final Object invoke() {
		return (ViewModelProvider.Factory)new ReimbursementOptionsViewModelFactory();
	}

	ReimbursementOptionsFactoryHolder() {
		super(0);
	}
}
