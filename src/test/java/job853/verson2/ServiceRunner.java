package job853.verson2;

import job853.stub.JobService;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the web service stand-in running on this machine (port 80, reached through
 * stubs/hosts). The stand-in is loaded outside Robolectric's sandbox, so every test class shares
 * one service and its store.
 */
public class ServiceRunner extends RobolectricTestRunner {
	private static JobService service;

	public ServiceRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		synchronized (ServiceRunner.class) {
			if (service == null) {
				// Port 80 is held until the JVM that started the service ends: wait for it.
				for (int tries = 0; service == null; tries++) {
					try {
						service = JobService.start(80);
					} catch (Exception e) {
						if (tries == 600)
							throw new InitializationError(e);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException stop) {
							throw new InitializationError(stop);
						}
					}
				}
			}
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("job853.stub").build();
	}
}
