package app.core;

import static org.junit.Assert.assertEquals;

import com.teldelor.mobile.gb.services.model.ServiceModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The balances' service list: a section starts where the first letter changes, except for the
 * flat list types 8 and 9; the list comes back sorted by description.
 */
public class ClaimTypesHolderTest {

    @Test
    public void aSectionStartsAtEachNewFirstLetter() {
        List<ServiceModel> models = ClaimTypesHolder.Companion.buildServiceModels(
                Arrays.asList("Acupuncture", "Audiology", "Chiropractic", "Massage therapy", "Marriage counselling"));

        assertEquals(Arrays.asList(
                new ServiceModel("Acupuncture", true), new ServiceModel("Audiology", false),
                new ServiceModel("Chiropractic", true), new ServiceModel("Marriage counselling", true),
                new ServiceModel("Massage therapy", false)), models);
    }

    @Test
    public void listTypesEightAndNineStayFlat() {
        List<ServiceModel> models = ClaimTypesHolder.Companion.buildServiceModelsGrouped(
                Arrays.asList("Physiotherapy", "Acupuncture"), 8);

        assertEquals(Arrays.asList(new ServiceModel("Acupuncture", false), new ServiceModel("Physiotherapy", false)), models);
    }
}
