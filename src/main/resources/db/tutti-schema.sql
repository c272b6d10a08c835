-- Schéma de la base centrale Tutti (HSQLDB).
-- Les tables du référentiel portent une colonne update_date, lue par la synchronisation.

CREATE TABLE program (
    code VARCHAR(40) PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    update_date TIMESTAMP NOT NULL
);

CREATE TABLE person (
    id INTEGER PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    update_date TIMESTAMP NOT NULL,
    session_update_date TIMESTAMP
);

CREATE TABLE species (
    id INTEGER PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    ref_tax_code VARCHAR(20) NOT NULL,
    update_date TIMESTAMP NOT NULL
);

CREATE TABLE cruise (
    id INTEGER PRIMARY KEY,
    program_code VARCHAR(40) NOT NULL REFERENCES program (code),
    name VARCHAR(100) NOT NULL,
    survey_part VARCHAR(40),
    begin_date DATE,
    end_date DATE,
    comment VARCHAR(2000)
);

CREATE TABLE fishing_operation (
    id INTEGER PRIMARY KEY,
    cruise_id INTEGER NOT NULL REFERENCES cruise (id),
    station_number VARCHAR(40) NOT NULL,
    fishing_operation_number INTEGER NOT NULL,
    gear_shooting_start_date TIMESTAMP
);

CREATE TABLE catch_batch (
    id INTEGER PRIMARY KEY,
    fishing_operation_id INTEGER NOT NULL REFERENCES fishing_operation (id),
    catch_total_weight REAL,
    species_total_sorted_weight REAL,
    benthos_total_sorted_weight REAL,
    marine_litter_total_weight REAL
);

-- Lots espèces et benthos (benthos = TRUE), avec leurs mensurations
CREATE TABLE species_batch (
    id INTEGER PRIMARY KEY,
    fishing_operation_id INTEGER NOT NULL REFERENCES fishing_operation (id),
    species_id INTEGER NOT NULL REFERENCES species (id),
    benthos BOOLEAN NOT NULL,
    sample_category_id INTEGER,
    sample_category_value VARCHAR(40),
    weight REAL,
    number INTEGER
);

CREATE TABLE species_batch_frequency (
    id INTEGER PRIMARY KEY,
    species_batch_id INTEGER NOT NULL REFERENCES species_batch (id),
    length_step REAL NOT NULL,
    number INTEGER,
    weight REAL
);

CREATE TABLE marine_litter (
    id INTEGER PRIMARY KEY,
    fishing_operation_id INTEGER NOT NULL REFERENCES fishing_operation (id),
    category VARCHAR(40) NOT NULL,
    size_category VARCHAR(40),
    number INTEGER,
    weight REAL
);

CREATE TABLE accidental_catch (
    id INTEGER PRIMARY KEY,
    fishing_operation_id INTEGER NOT NULL REFERENCES fishing_operation (id),
    species_id INTEGER NOT NULL REFERENCES species (id),
    gender VARCHAR(20),
    dead_or_alive VARCHAR(20),
    weight REAL,
    length REAL
);

CREATE TABLE individual_observation (
    id INTEGER PRIMARY KEY,
    fishing_operation_id INTEGER NOT NULL REFERENCES fishing_operation (id),
    species_id INTEGER NOT NULL REFERENCES species (id),
    weight REAL,
    size REAL
);

-- Pièces jointes : le fichier est dans le répertoire des pièces jointes
CREATE TABLE attachment (
    id INTEGER PRIMARY KEY,
    fishing_operation_id INTEGER NOT NULL REFERENCES fishing_operation (id),
    file_name VARCHAR(255) NOT NULL,
    comment VARCHAR(2000)
);
