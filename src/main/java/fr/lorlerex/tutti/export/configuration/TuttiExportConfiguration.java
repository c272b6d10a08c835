/*
 * Builds the export application's configuration on a fresh ApplicationConfig. It sets UTF-8
 * encoding and loads defaults from the discovered providers. It adds Adagio and synchro defaults
 * that refer to Tutti options, then the command-line actions and aliases, and finally parses the
 * arguments and normalises the basedir. getDefaultApplicationConfig is the default-loading step
 * and returns the providers, which the constructor reuses for transient keys and actions. A static
 * field holds one shared instance, set from outside through setInstance, and the export mode is
 * read and written as a plain string option.
 */
package fr.lorlerex.tutti.export.configuration;

import com.google.common.base.Charsets;

import fr.lorlerex.adagio.core.config.AdagioConfiguration;
import fr.lorlerex.adagio.core.config.AdagioConfigurationOption;
import fr.lorlerex.common.synchro.config.SynchroConfiguration;
import fr.lorlerex.common.synchro.config.SynchroConfigurationOption;
import fr.lorlerex.tutti.TuttiConfiguration;
import fr.lorlerex.tutti.TuttiConfigurationOption;
import fr.lorlerex.tutti.persistence.entities.data.SampleCategoryModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.config.ApplicationConfig;
import org.nuiton.config.ApplicationConfigHelper;
import org.nuiton.config.ApplicationConfigProvider;
import org.nuiton.config.ArgumentsParserException;
import org.nuiton.config.ConfigOptionDef;
import org.nuiton.i18n.I18n;
import org.nuiton.jaxx.application.ApplicationTechnicalException;

/**
 *
 * Configuration de l'application d'export
 */
public class TuttiExportConfiguration extends TuttiConfiguration {

    /** Logger. */
    private static final Log log = LogFactory.getLog(TuttiExportConfiguration.class);

    /**
     * Null until setInstance is called; RunTuttiExport.main sets it right after building the
     * configuration.
     */
    private static TuttiExportConfiguration instance;

    public static TuttiExportConfiguration getInstance() {
        return instance;
    }

    public static void setInstance(TuttiExportConfiguration instance) {
        TuttiExportConfiguration.instance = instance;
    }

    /**
     * Return the providers used to load default application config.
     *
     * @return the list of providers to initilize the default configuration.
     */
    public static Set<ApplicationConfigProvider> getDefaultApplicationConfig(
            ApplicationConfig applicationConfig) {
        // Providers are discovered once and their default options loaded into applicationConfig
        // before the Tutti-to-Adagio references below are added.
        Set<ApplicationConfigProvider> providers =
                ApplicationConfigHelper.getProviders(null, null, null, true);
        ApplicationConfigHelper.loadAllDefaultOption(applicationConfig, providers);

        // set some Adagio options based on sames options defined in Tutti
        Map<ConfigOptionDef, ConfigOptionDef> translateOptions = new HashMap<ConfigOptionDef, ConfigOptionDef>();
        translateOptions.put(TuttiConfigurationOption.BASEDIR, AdagioConfigurationOption.BASEDIR);
        translateOptions.put(TuttiConfigurationOption.DATA_DIRECTORY, AdagioConfigurationOption.DATA_DIRECTORY);
        translateOptions.put(TuttiConfigurationOption.DB_NAME, AdagioConfigurationOption.DB_NAME);
        translateOptions.put(TuttiConfigurationOption.JDBC_USERNAME, AdagioConfigurationOption.JDBC_USERNAME);
        translateOptions.put(TuttiConfigurationOption.JDBC_PASSWORD, AdagioConfigurationOption.JDBC_PASSWORD);
        translateOptions.put(TuttiConfigurationOption.JDBC_URL, AdagioConfigurationOption.JDBC_URL);
        translateOptions.put(TuttiConfigurationOption.SYNCHRONIZATION_SITE_URL, AdagioConfigurationOption.SYNCHRONIZATION_SITE_URL);
        translateOptions.put(TuttiConfigurationOption.SYNCHRONIZATION_SITE_TIMEOUT, AdagioConfigurationOption.SYNCHRONIZATION_SITE_TIMEOUT);
        translateOptions.put(TuttiConfigurationOption.SYNCHRONIZATION_REFRESH_TIMEOUT, AdagioConfigurationOption.SYNCHRONIZATION_REFRESH_TIMEOUT);

        for (Map.Entry<ConfigOptionDef,ConfigOptionDef> entry : translateOptions.entrySet()) {
            ConfigOptionDef tuttiKey = entry.getKey();
            ConfigOptionDef adagioKey = entry.getValue();
            // Each Adagio option gets the text "${tutti key}" as its default, so a Tutti key k
            // yields "${k}". This is a reference to the Tutti option rather than a copy of its
            // current value, so the Adagio option follows whatever the Tutti one holds after
            // parsing. Being defaults, they give way to any value set explicitly for the Adagio
            // key.
            String tuttiOptionValue = String.format("${%s}", tuttiKey.getKey());
            applicationConfig.setDefaultOption(adagioKey.getKey(), tuttiOptionValue);
        }

        // Toutes les données depuis le début
        applicationConfig.setDefaultOption(AdagioConfigurationOption.IMPORT_NB_YEARS_DATA_HISTORY.getKey(), "100");

        // Two classpath resource patterns in one comma-separated value, one for Adagio and one for
        // Tutti enumerations.
        applicationConfig.setDefaultOption(AdagioConfigurationOption.DB_ENUMERATION_RESOURCE.getKey(),
                "classpath*:adagio-db-enumerations.properties,classpath*:tutti-db-enumerations.properties");

        // Same reference technique: the synchro import batch flag follows the Adagio JDBC batch
        // flag.
        applicationConfig.setDefaultOption(SynchroConfigurationOption.IMPORT_JDBC_BATCH_ENABLE.getKey(),
                String.format("${%s}", AdagioConfigurationOption.JDBC_BATCH_ENABLE.getKey()));
        return providers;

    }
    /**
     * Wraps an already built ApplicationConfig without loading defaults, aliases or arguments;
     * optionKeyToNotSave is left null here, unlike in the other constructor.
     */
    public TuttiExportConfiguration(ApplicationConfig applicationConfig) {
        super(applicationConfig);
        optionKeyToNotSave=null;
        // Prefix test on os.name: "Windows 10" gives true, "Linux" or "Mac OS X" give false.
        windowsOS = System.getProperty("os.name").startsWith("Windows");
    }

    /**
     * file is the configuration file name and args the raw command line. The steps run in this
     * order because aliases must exist before parse, and basedir can only be normalised once parse
     * has set it.
     */
    public TuttiExportConfiguration(String file, String... args) {
        super(new ApplicationConfig()); // get an empty one

        windowsOS = System.getProperty("os.name").startsWith("Windows");

        // force encoding to UTF-8 (it is a good default...)
        applicationConfig.setEncoding(Charsets.UTF_8.name());
        // get default options
        Set<ApplicationConfigProvider> providers = getDefaultApplicationConfig(applicationConfig);

        // get all transient options (which won't be save in comment in the default config file)
        Set<String> optionToSkip = ApplicationConfigHelper.getTransientOptionKeys(providers);

        if (log.isDebugEnabled()) {
            log.debug("Option that won't be saved: " + optionToSkip);
        }
        // The transient keys are copied into an array sized to the set, so it is empty when no
        // option is transient.
        optionKeyToNotSave = new String[optionToSkip.size()];
        optionToSkip.toArray(optionKeyToNotSave);

        // Set before parse; RunTuttiExport passes tutti.config here.
        applicationConfig.setConfigFileName(file);

        // actions of command line (--export, --help)
        ApplicationConfigHelper.loadAllActions(applicationConfig, providers);

        // Options and aliases of command line
        applicationConfig.addAlias("--launch-mode", "--option", TuttiConfigurationOption.LAUNCH_MODE.getKey());
        // Each alias turns a flag into --option with a key, so --exportfile out sets EXPORT_FILE
        // to out. Several flags share a key: --exportfile and --output both set EXPORT_FILE, and
        // -u, --user and --adagoiUsername all set EXPORT_ADAGIOUSERNAME.
        applicationConfig.addAlias("--exportfile", "--option", TuttiConfigurationOption.EXPORT_FILE.getKey());
        applicationConfig.addAlias("--basedir", "--option", TuttiConfigurationOption.BASEDIR.getKey());
        applicationConfig.addAlias("--config-path", "--option", "config.path");
        applicationConfig.addAlias("--db-sanity", "--option", TuttiConfigurationOption.DB_SANITY.getKey());

        applicationConfig.addAlias("--export-mode", "--option", TuttiConfigurationOption.EXPORT_MODE.getKey());
        applicationConfig.addAlias("--export-program", "--option", TuttiConfigurationOption.PROGRAMM.getKey());
        applicationConfig.addAlias("--export-idCruise", "--option", TuttiConfigurationOption.IDCRUISE.getKey());
        applicationConfig.addAlias("--exportSpecies", "--option", TuttiConfigurationOption.EXPORT_SPECIES.getKey());
        applicationConfig.addAlias("--exportBenthos", "--option", TuttiConfigurationOption.EXPORT_BENTHOS.getKey());
        applicationConfig.addAlias("--exportMarineLitter", "--option", TuttiConfigurationOption.EXPORT_MARINELITTER.getKey());
        applicationConfig.addAlias("--exportAccidentalCatch", "--option", TuttiConfigurationOption.EXPORT_ACCIDENTALCATCH.getKey());
        applicationConfig.addAlias("--exportIndividualObservation", "--option", TuttiConfigurationOption.EXPORT_INDIVIDUALOBS.getKey());
        applicationConfig.addAlias("--exportAttachments", "--option", TuttiConfigurationOption.EXPORT_ATTACHMENTS.getKey());

        applicationConfig.addAlias("--bddDriver", "--option", TuttiConfigurationOption.EXPORT_BDDDRIVER.getKey());
        applicationConfig.addAlias("--adagoiUsername", "--option", TuttiConfigurationOption.EXPORT_ADAGIOUSERNAME.getKey());
        applicationConfig.addAlias("--adagoiPassword", "--option", TuttiConfigurationOption.EXPORT_ADAGIOPASSWORD.getKey());
        applicationConfig.addAlias("--adagoiSchema", "--option", TuttiConfigurationOption.EXPORT_ADAGIOSCHEMA.getKey());
        applicationConfig.addAlias("--adagioJdbcUrl", "--option", TuttiConfigurationOption.EXPORT_ADAGIOURL.getKey());
        applicationConfig.addAlias("--adagiohibernatedialect", "--option", TuttiConfigurationOption.EXPORT_HIBERNATEDIALECT.getKey());

        // Options of the --export action (see HelpAction)
        applicationConfig.addAlias("--output", "--option", TuttiConfigurationOption.EXPORT_FILE.getKey());
        // These names repeat keys already aliased above, so either spelling sets the same option.
        applicationConfig.addAlias("--program", "--option", TuttiConfigurationOption.PROGRAMM.getKey());
        applicationConfig.addAlias("--cruise", "--option", TuttiConfigurationOption.IDCRUISE.getKey());
        applicationConfig.addAlias("--meas-files-dir", "--option", TuttiConfigurationOption.DB_ATTACHMENT_DIRECTORY.getKey());
        applicationConfig.addAlias("--with-species", "--option", TuttiConfigurationOption.EXPORT_SPECIES.getKey());
        applicationConfig.addAlias("--with-benthos", "--option", TuttiConfigurationOption.EXPORT_BENTHOS.getKey());
        applicationConfig.addAlias("--with-marine-litter", "--option", TuttiConfigurationOption.EXPORT_MARINELITTER.getKey());
        applicationConfig.addAlias("--with-accidental-catch", "--option", TuttiConfigurationOption.EXPORT_ACCIDENTALCATCH.getKey());
        applicationConfig.addAlias("--with-individual-observation", "--option", TuttiConfigurationOption.EXPORT_INDIVIDUALOBS.getKey());
        applicationConfig.addAlias("--with-attachments", "--option", TuttiConfigurationOption.EXPORT_ATTACHMENTS.getKey());
        // The short forms -u, -p, -s and -db map to the same four database keys as their long
        // forms.
        applicationConfig.addAlias("-u", "--option", TuttiConfigurationOption.EXPORT_ADAGIOUSERNAME.getKey());
        applicationConfig.addAlias("--user", "--option", TuttiConfigurationOption.EXPORT_ADAGIOUSERNAME.getKey());
        applicationConfig.addAlias("-p", "--option", TuttiConfigurationOption.EXPORT_ADAGIOPASSWORD.getKey());
        applicationConfig.addAlias("--password", "--option", TuttiConfigurationOption.EXPORT_ADAGIOPASSWORD.getKey());
        applicationConfig.addAlias("-s", "--option", TuttiConfigurationOption.EXPORT_ADAGIOSCHEMA.getKey());
        applicationConfig.addAlias("--schema", "--option", TuttiConfigurationOption.EXPORT_ADAGIOSCHEMA.getKey());
        applicationConfig.addAlias("-db", "--option", TuttiConfigurationOption.EXPORT_ADAGIOURL.getKey());
        applicationConfig.addAlias("--database", "--option", TuttiConfigurationOption.EXPORT_ADAGIOURL.getKey());


        // parseCommandLine arguments
        try {
            // Parsing applies aliases and options and records the requested actions from args;
            // RunTuttiExport.main is what runs those actions.
            applicationConfig.parse(args);
        } catch (ArgumentsParserException e) {
            // A parse failure becomes an ApplicationTechnicalException with a translated message,
            // so I18n must be initialised before this constructor runs.
            throw new ApplicationTechnicalException(I18n.t("tutti.config.parse.error"), e);
        }

        // get basedir
        File tuttiBasedir = applicationConfig.getOptionAsFile(TuttiConfigurationOption.BASEDIR.getKey());
        // With no basedir option, new File("") stands for the current directory; the next step
        // turns it into an absolute path.
        if (tuttiBasedir == null) {

            // no basedir set (using current dir?)
            tuttiBasedir = new File("");
        }

        // Relative paths are resolved against the working directory: "." becomes "<cwd>/.", which
        // the check below then trims.
        if (!tuttiBasedir.isAbsolute()) {
            tuttiBasedir = new File(tuttiBasedir.getAbsolutePath());

        }

        // Only a trailing .. or . is folded: "/opt/tutti/.." becomes "/opt" by going up two
        // levels, and "/opt/tutti/." becomes "/opt/tutti". Other .. segments stay as they are.
        if (tuttiBasedir.getName().equals("..")) {
            tuttiBasedir = tuttiBasedir.getParentFile().getParentFile();
        }

        if (tuttiBasedir.getName().equals(".")) {
            tuttiBasedir = tuttiBasedir.getParentFile();
        }

        // get back basedir to config
        if (log.isInfoEnabled()) {
            log.info("Application basedir: " + tuttiBasedir);
        }

        // The normalised absolute path replaces the option, so the Adagio basedir default that
        // refers to it sees the same value.
        applicationConfig.setOption(TuttiConfigurationOption.BASEDIR.getKey(),
                tuttiBasedir.getAbsolutePath());
    }

    /**
     * Stores String.valueOf(model) as the export mode, so the model's toString text, or "null" for
     * a null model, becomes the option value.
     */
    public void setExportModeModel(SampleCategoryModel model) {
        applicationConfig.setOption(TuttiConfigurationOption.EXPORT_MODE.getKey(), String.valueOf(model));
    }

    /**
     * Returns the raw option string, whether it was set by setExportModeModel, an --export-mode
     * argument or a default.
     */
    public String getExportMode() {
        return applicationConfig.getOption(TuttiConfigurationOption.EXPORT_MODE.getKey());
    }

    /**
     * Computed from os.name in both constructors.
     */
    private final boolean windowsOS;

    /**
     * Keys of transient options, filled by the file-and-args constructor and null when the object
     * is built from an existing ApplicationConfig.
     */
    protected final String[] optionKeyToNotSave;

    protected File configFile;

    protected AdagioConfiguration adagioConfig;

    protected SynchroConfiguration synchroConfig;
}
