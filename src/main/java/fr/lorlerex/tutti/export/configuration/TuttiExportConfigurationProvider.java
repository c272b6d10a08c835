/*
 * Registers the export actions with the nuiton application configuration under the name
 * "tutti-export-actions". It gives a localized description, no options of its own, and every
 * TuttiExportConfigurationAction value as an action.
 */
package fr.lorlerex.tutti.export.configuration;

import java.util.Locale;

import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ConfigActionDef;
import org.nuiton.config.ConfigOptionDef;
import org.nuiton.i18n.I18n;

public class TuttiExportConfigurationProvider implements ApplicationConfigProvider {

    public String getName() {
        return "tutti-export-actions";
    }

    public String getDescription(Locale locale) {
        return I18n.l(locale, "tutti-export.config.actions");
    }

    public ConfigOptionDef[] getOptions() {
        // An empty array is returned, not null, to declare that there are no options.
        return new ConfigOptionDef[0];
    }

    public ConfigActionDef[] getActions() {
        return TuttiExportConfigurationAction.values();
    }

}
