-- Schema of blog_db: the columns that the code reads and writes.
CREATE DATABASE IF NOT EXISTS blog_db DEFAULT CHARACTER SET utf8mb4;
USE blog_db;

CREATE TABLE IF NOT EXISTS admin (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  admin_name VARCHAR(64),
  password VARCHAR(64),
  salt VARCHAR(64),
  email VARCHAR(128),
  level INT,
  authorities VARCHAR(255),
  create_date DATETIME,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS article (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  title VARCHAR(255),
  txt_url VARCHAR(255),
  collections INT NOT NULL DEFAULT 0,
  comments INT NOT NULL DEFAULT 0,
  praise INT NOT NULL DEFAULT 0,
  count INT NOT NULL DEFAULT 0,
  abstract1 TEXT,
  parent_category_id VARCHAR(64),
  parent_category_name VARCHAR(255),
  is_topping INT NOT NULL DEFAULT 0,
  is_original INT,
  image VARCHAR(255),
  type INT,
  relation_category_ids VARCHAR(1024),
  create_date DATETIME,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS category (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  level INT,
  type INT,
  parent_id VARCHAR(64),
  create_date DATETIME,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS article_comment (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  article_id VARCHAR(64),
  comment_id VARCHAR(64),
  type INT,
  user_id VARCHAR(64),
  user_name VARCHAR(255),
  user_image VARCHAR(255),
  content TEXT,
  email VARCHAR(128),
  create_date DATETIME,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS system_logs (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  content TEXT,
  create_date DATETIME,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS diary (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  content TEXT,
  create_date DATETIME,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS friend_chain (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  name VARCHAR(255),
  url VARCHAR(255),
  status INT NOT NULL DEFAULT 0,
  create_date DATETIME,
  update_date DATETIME
);

CREATE TABLE IF NOT EXISTS user (
  id VARCHAR(64) NOT NULL PRIMARY KEY,
  username VARCHAR(64),
  password VARCHAR(64),
  salt VARCHAR(64),
  head_photo VARCHAR(255),
  create_date DATETIME,
  update_date DATETIME
);
