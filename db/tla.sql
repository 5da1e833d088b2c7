-- Sample database of the app (written for this project). Build the asset parts from it with:
--   python3 -c "import sqlite3; sqlite3.connect('tla.sqlite3').executescript(open('db/tla.sql').read())"
--   split -n 22 tla.sqlite3 src/main/assets/x && rm tla.sqlite3
PRAGMA user_version = 1;

CREATE TABLE books (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE verses (id INTEGER PRIMARY KEY, Bookid INTEGER NOT NULL, chapter INTEGER NOT NULL,
                     verse INTEGER NOT NULL, text TEXT NOT NULL);
CREATE TABLE headers (id INTEGER PRIMARY KEY, Bookid INTEGER NOT NULL, chapter INTEGER NOT NULL,
                      verse INTEGER NOT NULL, title TEXT NOT NULL);
CREATE INDEX verses_book_chapter ON verses (Bookid, chapter, verse);

INSERT INTO books (id, name) VALUES
 (1,'Génesis'),(2,'Éxodo'),(3,'Levítico'),(4,'Números'),(5,'Deuteronomio'),(6,'Josué'),(7,'Jueces'),
 (8,'Rut'),(9,'1 Samuel'),(10,'2 Samuel'),(11,'1 Reyes'),(12,'2 Reyes'),(13,'1 Crónicas'),(14,'2 Crónicas'),
 (15,'Esdras'),(16,'Nehemías'),(17,'Ester'),(18,'Job'),(19,'Salmos'),(20,'Proverbios'),(21,'Eclesiastés'),
 (22,'Cantares'),(23,'Isaías'),(24,'Jeremías'),(25,'Lamentaciones'),(26,'Ezequiel'),(27,'Daniel'),
 (28,'Oseas'),(29,'Joel'),(30,'Amós'),(31,'Abdías'),(32,'Jonás'),(33,'Miqueas'),(34,'Nahúm'),
 (35,'Habacuc'),(36,'Sofonías'),(37,'Hageo'),(38,'Zacarías'),(39,'Malaquías'),
 (40,'Mateo'),(41,'Marcos'),(42,'Lucas'),(43,'Juan'),(44,'Hechos'),(45,'Romanos'),(46,'1 Corintios'),
 (47,'2 Corintios'),(48,'Gálatas'),(49,'Efesios'),(50,'Filipenses'),(51,'Colosenses'),
 (52,'1 Tesalonicenses'),(53,'2 Tesalonicenses'),(54,'1 Timoteo'),(55,'2 Timoteo'),(56,'Tito'),
 (57,'Filemón'),(58,'Hebreos'),(59,'Santiago'),(60,'1 Pedro'),(61,'2 Pedro'),(62,'1 Juan'),(63,'2 Juan'),
 (64,'3 Juan'),(65,'Judas'),(66,'Apocalipsis');

INSERT INTO verses (Bookid, chapter, verse, text) VALUES
 (1,1,1,'Al comienzo de todo, Dios dio existencia a los cielos y a la tierra.'),
 (1,1,2,'La tierra no tenía forma ni vida, y una oscuridad profunda cubría las aguas.'),
 (1,1,3,'Dios ordenó que la luz existiera, y enseguida hubo luz.'),
 (1,1,4,'Dios vio que la luz era buena y la separó de la oscuridad.'),
 (1,1,5,'A la luz la llamó día y a la oscuridad la llamó noche, y así pasó el primer día.'),
 (1,2,1,'De esta manera quedaron completos los cielos, la tierra y todo lo que los llena.'),
 (1,2,2,'En el séptimo día Dios descansó de todo el trabajo que había realizado.'),
 (1,2,3,'Por eso bendijo el séptimo día y lo reservó como un día especial.'),
 (1,2,4,'Este es el relato del origen de los cielos y de la tierra.'),
 (19,1,1,'Dichosa la persona que no escucha el consejo de los malvados ni se sienta con los burlones.'),
 (19,1,2,'Su alegría está en la enseñanza del Señor, y la repasa de día y de noche.'),
 (19,1,3,'Se parece a un árbol plantado junto al arroyo, que da fruto a tiempo y conserva sus hojas.'),
 (19,1,4,'Con los malvados no pasa lo mismo, pues son como la paja que el viento arrastra.'),
 (19,1,5,'Por eso no quedarán en pie el día del juicio.'),
 (19,1,6,'El Señor cuida la senda de los justos, pero la senda de los malvados se pierde.'),
 (19,2,1,'Las naciones se agitan y los pueblos traman planes que no llevan a nada.'),
 (19,2,2,'Los reyes de la tierra se unen contra el Señor y contra su elegido.'),
 (19,2,3,'Dicen que van a romper sus cadenas y a quitarse su autoridad de encima.'),
 (19,2,4,'Pero el que reina en el cielo se ríe de todos sus planes.'),
 (19,2,5,'Él mismo ha puesto a su rey sobre su monte santo.'),
 (19,3,1,'Señor, cuántos son los que se levantan contra mí.'),
 (19,3,2,'Muchos dicen de mí que Dios no vendrá a salvarme.'),
 (19,3,3,'Pero tú, Señor, eres el escudo que me cubre y el que me hace levantar la cabeza.'),
 (19,3,4,'Me acuesto, duermo y me despierto en paz, porque el Señor me sostiene.'),
 (20,1,1,'Estos son los proverbios de Salomón, hijo de David y rey de Israel.'),
 (20,1,2,'Sirven para ganar sabiduría y disciplina, y para entender palabras de buen juicio.'),
 (20,1,3,'Enseñan a vivir con prudencia, con justicia y con rectitud.'),
 (20,1,4,'Dan buen juicio a los ingenuos y conocimiento a los jóvenes.'),
 (20,1,5,'El sabio que los escucha aprende todavía más.'),
 (20,1,6,'Honrar al Señor es el principio del conocimiento.'),
 (20,1,7,'Escucha, hijo mío, lo que te enseña tu padre y no dejes de lado lo que aprendiste de tu madre.'),
 (20,1,8,'Sus consejos serán para ti como una corona de honor.'),
 (20,1,9,'Si los malvados quieren convencerte, no les hagas caso.'),
 (20,1,10,'No vayas con ellos ni pongas tus pies en su sendero.'),
 (20,1,11,'Sus pies corren hacia el mal y tienen prisa por hacer daño.'),
 (20,1,12,'La sabiduría alza la voz en las calles y en las plazas.'),
 (20,1,13,'Llama a la gente en las esquinas y a la entrada de la ciudad.'),
 (20,1,14,'Pregunta hasta cuándo los ingenuos seguirán contentos con su ingenuidad.'),
 (20,1,15,'Promete compartir su espíritu con quienes acepten su corrección.'),
 (20,1,16,'Quien la escucha vivirá tranquilo y sin miedo al mal.'),
 (20,2,1,'Hijo mío, recibe mis palabras y guarda mis consejos como un tesoro.'),
 (20,2,2,'Inclina tu oído a la sabiduría y abre tu corazón al entendimiento.'),
 (20,2,3,'Búscala como quien busca plata escondida.'),
 (20,2,4,'Entonces comprenderás lo que significa honrar al Señor.'),
 (21,1,1,'Palabras del Maestro, hijo de David y rey en Jerusalén.'),
 (21,1,2,'Todo es como un soplo que se va, dice el Maestro.'),
 (21,1,3,'La gente se cansa trabajando bajo el sol y poco es lo que saca de ello.'),
 (21,1,4,'Una generación se va y otra llega, pero la tierra sigue siempre en su sitio.'),
 (21,1,5,'El sol sale y se pone, y corre de vuelta al lugar de donde volverá a salir.'),
 (22,1,1,'Este es el más bello de los cantares de Salomón.'),
 (22,1,2,'Tu cariño es más dulce que el vino.'),
 (22,1,3,'Tu nombre es como un perfume que se derrama.'),
 (22,1,4,'Llévame contigo y vayamos juntos.'),
 (40,1,1,'Esta es la lista de los antepasados de Jesucristo, descendiente de David y de Abraham.'),
 (40,1,2,'Abraham fue padre de Isaac, Isaac lo fue de Jacob y Jacob de Judá y sus hermanos.'),
 (40,1,3,'El nacimiento de Jesucristo ocurrió de esta manera.'),
 (40,1,4,'María, su madre, estaba comprometida para casarse con José.'),
 (43,1,1,'Antes de que todo empezara ya existía la Palabra, y la Palabra estaba con Dios.'),
 (43,1,2,'Por medio de ella Dios hizo todas las cosas.'),
 (43,1,3,'En ella estaba la vida, y esa vida era la luz de la gente.'),
 (43,1,4,'La luz brilla en la oscuridad, y la oscuridad no ha podido apagarla.'),
 (43,1,5,'La Palabra se hizo hombre y vivió entre nosotros.');

INSERT INTO headers (Bookid, chapter, verse, title) VALUES
 (1,1,1,'La creación'),(1,2,1,'El día de descanso'),(19,1,1,'Los dos caminos'),(19,2,1,'El rey elegido'),
 (19,3,1,'Oración de la mañana'),(20,1,1,'Para qué sirven los proverbios'),(20,1,6,'<i>El principio</i>'),
 (20,2,1,'El valor de la sabiduría'),(21,1,1,'Todo pasa'),(22,1,1,'El canto de amor'),
 (40,1,1,'Los antepasados de Jesucristo'),(40,1,3,'El nacimiento de Jesús'),(43,1,1,'La Palabra de vida');
