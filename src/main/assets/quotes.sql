CREATE TABLE quotes (_id INTEGER PRIMARY KEY, genre TEXT, quote TEXT, author TEXT);
CREATE TABLE favorites (quote_id INTEGER PRIMARY KEY);
INSERT INTO quotes (genre, quote, author) VALUES
('Love', 'Love all, trust a few, do wrong to none.', 'William Shakespeare'),
('Love', 'Where there is love there is life.', 'Mahatma Gandhi'),
('Life', 'The unexamined life is not worth living.', 'Socrates'),
('Life', 'Life is really simple, but we insist on making it complicated.', 'Confucius'),
('Wisdom', 'Knowing yourself is the beginning of all wisdom.', 'Aristotle'),
('Wisdom', 'The only true wisdom is in knowing you know nothing.', 'Socrates');
