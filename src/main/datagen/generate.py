#!/usr/bin/env python3
"""Writes the game's data files (src/main/assets) and the placeholder drawables (src/main/res/drawable) from the
plain listings beside this script, in the formats that the game's own importers read. Run it from anywhere:
    python3 src/main/datagen/generate.py
Every picture is a plain placeholder: one solid shape in one colour."""
import os, struct, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
MAIN = os.path.dirname(HERE)
ASSETS = os.path.join(MAIN, 'assets')
RES = os.path.join(MAIN, 'res')


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


def png(w, h, rgba, shape='rect'):
    """A w x h PNG: one solid shape (a rectangle filling it, or a disc) in colour rgba on transparency."""
    rows = []
    for y in range(h):
        row = bytearray([0])
        for x in range(w):
            inside = shape == 'rect' or (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 <= (min(w, h) / 2) ** 2
            row += bytes(rgba) if inside else b'\0\0\0\0'
        rows.append(bytes(row))
    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b''))


def drawables():
    # The launcher icon, and the two wait dialogs of SceneProcessor: a background and a spinning icon each.
    for name, size, colour, shape in (('icon', 48, (200, 160, 40, 255), 'disc'),
                                      ('waitbg', 16, (30, 60, 40, 255), 'rect'),
                                      ('waiticon', 32, (240, 200, 60, 255), 'disc'),
                                      ('nightsky', 16, (10, 10, 50, 255), 'rect'),
                                      ('loadicon', 32, (230, 230, 255, 255), 'disc')):
        write(os.path.join(RES, 'drawable', name + '.png'), png(size, size, colour, shape))


if __name__ == '__main__':
    drawables()
