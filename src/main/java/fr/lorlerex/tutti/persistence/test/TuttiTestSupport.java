package fr.lorlerex.tutti.persistence.test;

import org.junit.ClassRule;
import org.junit.runner.Description;
import org.junit.runner.RunWith;

/**
 * Tutti unit test support.
 * <p/>
 * Runs the tests with the {@link TuttiRunner} and lets them register their
 * description within the {@link TuttiRunListener}.
 * <p/>
 * And also enabling the {@link CleanResourcesRule} to clean registered resources.
 *
 */
@RunWith(TuttiRunner.class)
public class TuttiTestSupport {

    /**
     * JUnit requires a ClassRule field to be public static, and it wraps every test class
     * extending this one.
     */
    @ClassRule
    public static final CleanResourcesRule cleanResources = new CleanResourcesRule();

    /**
     * The resource is tied to the description, so the rule cleans it up for that test, and the run
     * listener then tracks the same description.
     */
    public static void registerDescriptionAndResource(Description description, DatabaseResource resource) {

        // Mark a resource to clean with the description
        CleanResourcesRule.registerDescription(description, resource);

        // Register the description within the run listener
        TuttiRunListener.register(description);


    }

}
