/*
 * Immutable bundle of three zzinq sources, an executor service and a zzgrh provider. parallelism
 * is copied once from config.N() in the constructor, so later config changes don't reach it, and
 * config itself is not kept.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgei;
import com.google.android.gms.internal.ads.zzgrh;
import com.google.android.gms.internal.ads.zzinq;

import java.util.concurrent.ExecutorService;

public final class TaskDependencies {
	public final zzinq primarySource;
	public final zzinq secondarySource;
	public final zzinq tertiarySource;
	public final ExecutorService executor;
	public final zzgrh serviceProvider;
	public final int parallelism;

	public TaskDependencies(zzinq primarySource, zzinq secondarySource, zzinq tertiarySource, zzgei config, ExecutorService executor, zzgrh serviceProvider) {
		this.primarySource = primarySource;
		this.secondarySource = secondarySource;
		this.tertiarySource = tertiarySource;
		this.executor = executor;
		this.serviceProvider = serviceProvider;
		this.parallelism = config.N();
	}
}
