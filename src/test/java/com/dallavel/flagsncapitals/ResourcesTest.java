package com.dallavel.flagsncapitals;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * R.java is the committed table; every number in it must name, in the running app, the resource
 * of its own type and name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	@Test
	public void everyFieldOfRResolvesToItsOwnResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int nChecked = 0;
		for (Class<?> cType : R.class.getClasses()) {
			for (Field f : cType.getFields()) {
				int nId = f.getInt(null);
				// The field name is the failure message, so a mismatch shows which entry broke.
				assertEquals(f.getName(), cType.getSimpleName(), res.getResourceTypeName(nId));
				assertEquals(cType.getSimpleName(), f.getName(), res.getResourceEntryName(nId));
				nChecked++;
			}
		}
		// Counts every field across R's nested classes; adding or removing a resource changes 273.
		assertEquals(273, nChecked);
	}
}
