/*
 * Lists the command-line actions of the export tool for nuiton: each constant has a description,
 * an action string made of a class name, "#" and a method name, and the aliases that trigger it.
 * EXPORT runs GenericExportAction.execute on "--export", and HELP runs HelpAction.show on "-h" or
 * "--help".
 */
package fr.lorlerex.tutti.export.configuration;

import fr.lorlerex.tutti.export.action.GenericExportAction;
import fr.lorlerex.tutti.export.action.HelpAction;

import org.nuiton.config.ConfigActionDef;

/**
 * Actions de la ligne de commande de l'export.
 */
public enum TuttiExportConfigurationAction implements ConfigActionDef {

    EXPORT("Generic export, from the central database", GenericExportAction.class.getName() + "#execute", "--export"),
    HELP("Display help", HelpAction.class.getName() + "#show", "-h", "--help");

    private final String description;

    private final String action;

    private final String[] aliases;

    /**
     * The aliases are varargs, so an action can have any number of them.
     */
    TuttiExportConfigurationAction(String description, String action, String... aliases) {
        this.description = description;
        this.action = action;
        this.aliases = aliases;
    }

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String[] getAliases() {
        return aliases;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
