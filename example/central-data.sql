-- Petit jeu de données d'exemple de la base centrale : deux campagnes du programme P, une du
-- programme Q.
INSERT INTO program VALUES ('P', 'Programme P', TIMESTAMP '2026-01-10 08:00:00');
INSERT INTO program VALUES ('Q', 'Programme Q', TIMESTAMP '2026-01-10 08:00:00');
INSERT INTO person VALUES (1, 'Jeanne Martin', TIMESTAMP '2026-01-10 08:00:00', TIMESTAMP '2026-01-10 08:00:00');
INSERT INTO species VALUES (1, 'Merluccius merluccius', 'MERL', TIMESTAMP '2026-01-10 08:00:00');
INSERT INTO species VALUES (2, 'Solea solea', 'SOLE', TIMESTAMP '2026-03-02 09:30:00');
INSERT INTO species VALUES (3, 'Asterias rubens', 'ASTE', TIMESTAMP '2026-01-10 08:00:00');
INSERT INTO cruise VALUES (1, 'P', 'Campagne P-2026-1', 'A', DATE '2026-04-01', DATE '2026-04-20', NULL);
INSERT INTO cruise VALUES (2, 'P', 'Campagne P-2026-2', 'B', DATE '2026-09-01', DATE '2026-09-15', 'seconde partie');
INSERT INTO cruise VALUES (3, 'Q', 'Campagne Q-2026', NULL, DATE '2026-05-01', NULL, NULL);
INSERT INTO fishing_operation VALUES (1, 1, 'G101', 53, TIMESTAMP '2026-04-02 06:10:00');
INSERT INTO fishing_operation VALUES (2, 1, 'G101', 54, TIMESTAMP '2026-04-02 09:40:00');
INSERT INTO fishing_operation VALUES (3, 2, 'G102', 1, TIMESTAMP '2026-09-02 07:00:00');
INSERT INTO fishing_operation VALUES (4, 3, 'Q1', 1, TIMESTAMP '2026-05-02 07:00:00');
INSERT INTO catch_batch VALUES (1, 1, 120.5, 80.0, 12.0, 1.5);
INSERT INTO catch_batch VALUES (2, 2, 60.0, 40.0, 5.0, NULL);
INSERT INTO catch_batch VALUES (3, 3, 33.0, 20.0, 2.0, 0.5);
INSERT INTO species_batch VALUES (1, 1, 1, FALSE, 1, 'V', 12.5, 40);
INSERT INTO species_batch VALUES (2, 1, 2, FALSE, 1, 'G', 1.2, 5);
INSERT INTO species_batch VALUES (3, 1, 3, TRUE, NULL, NULL, 0.8, 14);
INSERT INTO species_batch VALUES (4, 2, 1, FALSE, 1, 'V', 3.0, 9);
INSERT INTO species_batch VALUES (5, 3, 2, FALSE, NULL, NULL, 7.1, 22);
INSERT INTO species_batch_frequency VALUES (1, 1, 21.0, 15, NULL);
INSERT INTO species_batch_frequency VALUES (2, 1, 22.0, 25, NULL);
INSERT INTO marine_litter VALUES (1, 1, 'Plastique', 'A', 3, 0.4);
INSERT INTO accidental_catch VALUES (1, 2, 2, 'F', 'vivant', 0.3, 28.5);
INSERT INTO individual_observation VALUES (1, 1, 1, 0.6, 41.0);
INSERT INTO attachment VALUES (1, 1, 'photo-G101-53.txt', 'photo du trait');
-- utilisateur de la synchronisation (la vérification exige un mot de passe)
CREATE USER "tutti" PASSWORD 'tutti' ADMIN;
COMMIT;
