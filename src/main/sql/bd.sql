-- Base de datos local de la app: el build la convierte en el asset "bd"
-- (sqlite3 <asset> < src/main/sql/bd.sql), ConeccionSQLite la copia al instalar.
-- La sincronizacion (HiloActualizar) borra y vuelve a llenar todas las tablas menos RedSocial.

CREATE TABLE RedSocial (
    Id_Red          INTEGER PRIMARY KEY,
    Red_Nombre      TEXT,
    Red_Descripcion TEXT
);

CREATE TABLE Perfil (
    Id_Per              INTEGER PRIMARY KEY,
    Per_Nombre          TEXT,
    Per_Descripcion     TEXT,
    Per_Imagen          TEXT,
    Per_UbicacionGoogle TEXT,
    Per_Telefono        TEXT,
    Per_Correo          TEXT,
    Per_URLDonar        TEXT
);

CREATE TABLE PerfilConfiguracion (
    Id_Per           INTEGER PRIMARY KEY,
    PC_ColorPrimario TEXT,
    PC_ColorAcento   TEXT,
    PC_ColorIcono    TEXT,
    PC_Diseno        INTEGER,
    PC_Columnas      INTEGER,
    PC_Publicidad    INTEGER
);

CREATE TABLE PerfilRedSocial (
    Id_Per  INTEGER,
    Id_Red  INTEGER,
    PRS_URL TEXT,
    PRS_RSS TEXT,
    PRIMARY KEY (Id_Per, Id_Red)
);

CREATE TABLE PerfilPublicacion (
    Id_Per     INTEGER,
    Id_Pub     INTEGER,
    Pub_Nombre TEXT,
    PRIMARY KEY (Id_Per, Id_Pub)
);

CREATE TABLE Contenido (
    Id_Per           INTEGER,
    Id_Con           INTEGER,
    Id_Pub           INTEGER,
    Con_Nombre       TEXT,
    Con_Descripcion  TEXT,
    Con_FechaInicial TEXT,
    Con_FechaFinal   TEXT,
    PRIMARY KEY (Id_Per, Id_Con)
);

CREATE TABLE ContenidoDetalle (
    Id_Per     INTEGER,
    Id_Con     INTEGER,
    Id_CDe     INTEGER,
    Id_TiA     INTEGER,
    CDe_Parte1 TEXT,
    CDe_Parte2 TEXT,
    CDe_Parte3 TEXT,
    CDe_Parte4 TEXT,
    PRIMARY KEY (Id_Per, Id_Con, Id_CDe)
);

CREATE TABLE ContenidoRecurrente (
    Id_Per       INTEGER,
    Id_Con       INTEGER,
    Id_Rec       INTEGER,
    CR_Domingo   INTEGER,
    CR_Lunes     INTEGER,
    CR_Martes    INTEGER,
    CR_Miercoles INTEGER,
    CR_Jueves    INTEGER,
    CR_Viernes   INTEGER,
    CR_Sabado    INTEGER,
    CR_Semanas   INTEGER,
    CR_MesDia    INTEGER,
    PRIMARY KEY (Id_Per, Id_Con, Id_Rec)
);

CREATE TABLE Publicidad (
    Id_Per          INTEGER,
    Id_Pbd          INTEGER,
    Pbd_Nombre      TEXT,
    Pbd_Descripcion TEXT,
    Pbd_Imagen      TEXT,
    Pbd_Link        TEXT,
    PRIMARY KEY (Id_Per, Id_Pbd)
);

-- Redes sociales (ids de ObjConstante.RED_*)
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (1, 'Página web', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (2, 'Facebook', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (3, 'YouTube', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (4, 'Twitter', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (5, 'Instagram', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (6, 'LinkedIn', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (7, 'TikTok', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (8, 'SoundCloud', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (9, 'Spotify', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (10, 'Mercado Libre', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (11, 'Google Play', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (12, 'Amazon', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (13, 'Tienda', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (14, 'Red social', '');
INSERT INTO RedSocial (Id_Red, Red_Nombre, Red_Descripcion) VALUES (15, 'Otro', '');
