// Stand-in for the installation sign-in (registration) service: plain stand-in, registers nothing.
package installations;

public final class RegistrationTask implements Runnable {
    public RegistrationTask(FidRegistrar registrar, boolean forceRefresh) {
    }

    @Override
    public void run() {
    }
}
