package tom.ebook.uxbook;

import android.content.Context;

/**
 * Looks resources up by name in the host app's package.
 */
final class MResource {

	static int getIdByName(Context context, String type, String name) {
		// getIdentifier returns 0 when no resource of that type and name exists.
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
