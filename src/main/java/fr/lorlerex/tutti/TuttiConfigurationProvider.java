/*
 * Registers the Tutti option set with nuiton's configuration under the name "tutti", giving every
 * TuttiConfigurationOption constant and no actions. getOptions returns the array from values(), a
 * new copy on each call.
 */
package fr.lorlerex.tutti;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;
import org.nuiton.config.ConfigOptionDef;

import java.util.Locale;

/**
 * Gives the options of {@link TuttiConfigurationOption} (and their defaults) to the nuiton
 * configuration.
 */
public class TuttiConfigurationProvider implements ApplicationConfigProvider {

    @Override
    public String getName() {
        return "tutti";
    }

    @Override
    public String getDescription(Locale locale) {
        return "tutti";
    }

    @Override
    public ConfigOptionDef[] getOptions() {
        return TuttiConfigurationOption.values();
    }

    @Override
    public ConfigActionDef[] getActions() {
        return new ConfigActionDef[0];
    }
}
